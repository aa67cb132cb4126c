/*
 * When run, it hands the refresh to activity.loadData, passing 1.
 */
package com.evvaro.chemi;

class MoversSearchRefreshRunnable implements Runnable {
	final MoversSearchActivity activity;

	MoversSearchRefreshRunnable(MoversSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadData(1);
	}
}
