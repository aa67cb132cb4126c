/*
 * Ends the review list's pull-down refresh and sets its last-updated label to the current time;
 * unlike the details screen, it reloads nothing.
 */
package com.evvaro.chemi;

import java.util.Calendar;

class DianpingMoreCareHeaderRefreshTask implements Runnable {
	final DianpingMoreCareActivity activity;

	DianpingMoreCareHeaderRefreshTask(DianpingMoreCareActivity outerObj) {
		activity = outerObj;
	}

	@Override
	public void run() {
		String label = "更新于:" + Calendar.getInstance().getTime().toLocaleString();

		// Update the LastUpdatedLabel
		activity.refreshView.onHeaderRefreshComplete(label);

		activity.refreshView.onHeaderRefreshComplete();
	}
}
