/*
 * Appends a newly loaded page of reviews to the activity's list and asks its handler to refresh
 * the list view.
 */
package com.evvaro.chemi;

import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.DianPingVO;

import java.util.List;

class DianpingMoreCareDianPingLoadListener implements InflateListener {
	final DianpingMoreCareActivity activity;

	DianpingMoreCareDianPingLoadListener(DianpingMoreCareActivity outerObj) {
		activity = outerObj;
	}

	@Override
	public void doInflate() {
		List<DianPingVO> newList = activity.loadTask.getDianPings();
		if (newList == null || newList.size() == 0) {
			Toast.makeText(activity, "没查到点评列表", Toast.LENGTH_SHORT).show();
		} else {
			// The list is added to rather than replaced, so pages build up; the footer task's size
			// check depends on that.
			activity.dianpingList.addAll(newList);
			activity.handler.sendEmptyMessage(1);
		}
	}
}
