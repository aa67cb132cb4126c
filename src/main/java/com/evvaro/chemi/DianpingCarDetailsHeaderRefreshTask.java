/*
 * Ends the details screen's pull-down refresh, stamps the label with the current time, and then
 * reloads the details.
 */
package com.evvaro.chemi;

import java.util.Calendar;

class DianpingCarDetailsHeaderRefreshTask implements Runnable {
	final DianpingCarDetailsActivity activity;

	DianpingCarDetailsHeaderRefreshTask(DianpingCarDetailsActivity outerObj) {
		activity = outerObj;
	}

	@Override
	public void run() {
		// toLocaleString formats the time for the device locale.
		String label = "更新于:" + Calendar.getInstance().getTime().toLocaleString();

		// Update the LastUpdatedLabel
		activity.refreshView.onHeaderRefreshComplete(label);

		activity.refreshView.onHeaderRefreshComplete();
		activity.loadDetails();
	}
}
