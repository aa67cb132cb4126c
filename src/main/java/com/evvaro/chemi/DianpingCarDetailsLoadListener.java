/*
 * Moves the load task's remarks, and the first item of its result, onto the details activity, then
 * asks the handler to bind them: what 1 for remarks, what 2 for the header.
 */
package com.evvaro.chemi;

import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;

import java.util.HashMap;

class DianpingCarDetailsLoadListener implements InflateListener {
	final DianpingCarDetailsActivity activity;

	DianpingCarDetailsLoadListener(DianpingCarDetailsActivity outerObj) {
		activity = outerObj;
	}

	@Override
	public void doInflate() {
		// 获取新列表
		activity.remarks = activity.loadTask.getRemarks();
		// The first item is cast to a String-keyed HashMap, which the handler reads by key.
		activity.seriesDetails = (HashMap<String, Object>) activity.loadTask.getResult().getFirstItem();
		if (activity.remarks == null || activity.remarks.size() == 0) {
			Toast.makeText(activity, "没查到评论列表", Toast.LENGTH_SHORT).show();
		} else {
			activity.handler.sendEmptyMessage(1);
		}
		if (activity.seriesDetails == null) {
			Toast.makeText(activity, "没查到点评详情", Toast.LENGTH_SHORT).show();
		} else {
			activity.handler.sendEmptyMessage(2);
		}
	}
}
