/*
 * On message 1, shows the activity's notices. The first time, it builds the adapter, passing 1
 * when joined equals the stored mobile number and 2 otherwise; later calls only notify it. An
 * empty notice list changes nothing.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.adapter.GroupNoticeAdapter;
import com.evvaro.chemi.session.AppPrefs;

class NoticeHandler extends Handler{
	final GroupNoticeActivity activity;

	NoticeHandler(GroupNoticeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (activity.notices != null && activity.notices.size() > 0) {
				if (activity.adapter == null){
					if (activity.joined.equals(AppPrefs.getMobile())) {
						activity.adapter = new GroupNoticeAdapter(activity, activity.notices, 1);
					} else {
						activity.adapter = new GroupNoticeAdapter(activity, activity.notices, 2);
					}
					activity.listView.setAdapter(activity.adapter);
				} else {
					activity.adapter.notifyDataSetChanged();
				}
			}
			break;
		}
	}
}
