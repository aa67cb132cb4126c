/*
 * On message 1, ends the header refresh and shows the activity's albums. The first time, it
 * creates the adapter with the creator's jid; later calls only notify it.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.adapter.GroupRoomAdapter;

class PhoneHandler extends Handler {
	final GroupPhoneActivity activity;

	PhoneHandler(GroupPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// The header refresh ends even when no albums are shown.
			activity.refreshView.onHeaderRefreshComplete();
			// An empty album list leaves any current adapter as it is.
			if (activity.albums != null && activity.albums.size() > 0) {
				if (activity.adapter == null) {
					activity.adapter = new GroupRoomAdapter(activity,
							activity.albums, activity.creatorJid);
					
					activity.listView.setAdapter(activity.adapter);
				} else {
					activity.adapter.notifyDataSetChanged();
				}
			}
			break;
		}
	}
}
