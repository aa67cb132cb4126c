/*
 * Ends the footer refresh of the details screen's refresh view; it loads no more data.
 */
package com.evvaro.chemi;

class DianpingCarDetailsFooterRefreshTask implements Runnable {
	final DianpingCarDetailsActivity activity;

	DianpingCarDetailsFooterRefreshTask(DianpingCarDetailsActivity outerObj) {
		activity = outerObj;
	}

	@Override
	public void run() {
		activity.refreshView.onFooterRefreshComplete();
	}
}
