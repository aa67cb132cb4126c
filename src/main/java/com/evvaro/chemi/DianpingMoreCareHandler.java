/*
 * Binds the activity's review list to the list view when a what 1 message arrives.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.adapter.DianPingAdapter2;

class DianpingMoreCareHandler extends Handler {
	final DianpingMoreCareActivity activity;

	DianpingMoreCareHandler(DianpingMoreCareActivity outerObj) {
		activity = outerObj;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				// 设置adapter
				if (activity.carAdapter == null) {
					activity.carAdapter = new DianPingAdapter2(activity, activity.dianpingList);
					activity.listView.setAdapter(activity.carAdapter);
				} else {
					activity.carAdapter.notifyDataSetChanged();
				}
				break;
		}
	}
}
