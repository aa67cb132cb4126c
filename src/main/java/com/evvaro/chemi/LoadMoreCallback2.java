/*
 * Appends the next page of individuals from the list task to personalSortList and refreshes the
 * adapter. The refresh time is updated even when the task returned nothing.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.IndividualVO;

import java.util.List;

class LoadMoreCallback2 implements InflateListener {
	final PopularitylistActivity activity;
	
	LoadMoreCallback2(PopularitylistActivity a) {
		activity = a;
	}
	
	@Override
	public void doInflate() {
		List<IndividualVO> newIndividuals = activity.listTask.getIndividualList();
		activity.updateRefreshTime();
		if (newIndividuals != null) {
			activity.personalSortList.addAll(newIndividuals);
			activity.listAdapter.notifyDataSetChanged();
		}
	}
}
