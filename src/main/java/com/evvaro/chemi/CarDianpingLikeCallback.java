/*
 * After likeListTask finishes, keeps its result in cachedList. A null or empty result shows a
 * toast; otherwise message 2 tells the activity's handler to build the paged view.
 */
package com.evvaro.chemi;

import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;

class CarDianpingLikeCallback implements InflateListener {

	final CarDianpingMainActivity activity;

	CarDianpingLikeCallback(CarDianpingMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {
		activity.cachedList = activity.likeListTask.getDianPingList();
		if (activity.cachedList == null || activity.cachedList.size() == 0) {
			Toast.makeText(activity, "没查到你喜欢的列表", Toast.LENGTH_SHORT).show();
		} else {
			activity.handler.sendEmptyMessage(2);
		}
	}
}
