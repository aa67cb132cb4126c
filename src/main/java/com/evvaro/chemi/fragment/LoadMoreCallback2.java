/*
 * Handles a finished load-more request from NearbyFragment. New people are appended to nearbyList
 * and message 0 goes to its handler; the footer refresh ends whether or not anything arrived.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.IndividualVO;

import java.util.List;

class LoadMoreCallback2 implements InflateListener {


	final LoadMoreTask parent;

	LoadMoreCallback2(LoadMoreTask task) {
		parent = task;
	}

	@Override
	public void doInflate() {
		List<IndividualVO> individuals = parent.owner.listTask.getNearbyList();
		if ((individuals != null) && (individuals.size() > 0)) {
			parent.owner.nearbyList.addAll(individuals);
			parent.owner.handler.sendEmptyMessage(0);
		}
		parent.owner.refreshView.onFooterRefreshComplete();
	}
}
