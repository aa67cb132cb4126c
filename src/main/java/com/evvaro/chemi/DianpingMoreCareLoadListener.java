package com.evvaro.chemi;

import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;

/**
 * Refills the list with the filtered series; the what 1 refresh then shows them.
 */
class DianpingMoreCareLoadListener implements InflateListener {
	final DianpingMoreCareActivity activity;

	DianpingMoreCareLoadListener(DianpingMoreCareActivity outerObj) {
		activity = outerObj;
	}

	@Override
	public void doInflate() {
		// 获取新列表; the list the adapter holds is refilled, so the adapter shows it
		activity.dianpingList.clear();
		if (activity.filterTask.getStatList() != null) {
			activity.dianpingList.addAll(activity.filterTask.getStatList());
		}
		if (activity.dianpingList.size() == 0) {
			Toast.makeText(activity, "没查到点评列表", Toast.LENGTH_SHORT).show();
		}
		activity.handler.sendEmptyMessage(1);
	}
}
