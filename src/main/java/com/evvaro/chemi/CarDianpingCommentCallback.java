/*
 * After dianpingTask finishes, stores its list in dianpingList. A null or empty list shows a
 * toast; otherwise message 1 asks the activity's handler to display the list.
 */
package com.evvaro.chemi;

import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;

class CarDianpingCommentCallback implements InflateListener {

	final CarDianpingMainActivity activity;

	CarDianpingCommentCallback(CarDianpingMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {
		activity.dianpingList = activity.dianpingTask.getDianPings();
		if (activity.dianpingList == null || activity.dianpingList.size() == 0) {
			Toast.makeText(activity, "没查到点评列表", Toast.LENGTH_SHORT).show();
		} else {
			activity.handler.sendEmptyMessage(1);
		}
	}
}
