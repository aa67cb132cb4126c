/*
 * Ends the footer refresh, then asks for the next page only if every page so far came back full.
 */
package com.evvaro.chemi;

import android.widget.Toast;

class DianpingMoreCareFooterRefreshTask implements Runnable {
	final DianpingMoreCareActivity activity;

	DianpingMoreCareFooterRefreshTask(DianpingMoreCareActivity outerObj) {
		activity = outerObj;
	}

	@Override
	public void run() {
		activity.refreshView.onFooterRefreshComplete();
	
		// Example: with pageSize 10, pageStart 0 and size 10, pageIndex becomes 10 and pageStart
		// 1; a size of 7 shows the end toast.
		if ((activity.pageSize * (activity.pageStart + 1)) == activity.dianpingList.size()) {
			activity.pageIndex = (activity.pageStart + 1) * activity.pageSize;
			activity.pageStart += 1;
			activity.loadList();
		} else {
			Toast.makeText(activity, "已到末尾！", Toast.LENGTH_SHORT).show();
		}
	}
}
