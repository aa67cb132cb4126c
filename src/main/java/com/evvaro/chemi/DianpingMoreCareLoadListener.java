package com.evvaro.chemi;

import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;

/**
 * Replaces the whole list after filtering, so the what 1 refresh may bind a new list.
 */
class DianpingMoreCareLoadListener implements InflateListener {
	final DianpingMoreCareActivity activity;

	DianpingMoreCareLoadListener(DianpingMoreCareActivity outerObj) {
		activity = outerObj;
	}

	@Override
	public void doInflate() {
		// 获取新列表
		activity.dianpingList = activity.filterTask.getStatList();
		if (activity.dianpingList == null || activity.dianpingList.size() == 0) {
			Toast.makeText(activity, "没查到点评列表", Toast.LENGTH_SHORT).show();
		} else {
			activity.handler.sendEmptyMessage(1);
		}
	}
}
