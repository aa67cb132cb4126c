/*
 * After HostConfigTask finishes, calls the activity's startLocating, passing true when the task's
 * result code is 1 and false for any other code.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;

class LocationSyncCallback implements InflateListener {
	
	final LocationSyncActivity activity;

	LocationSyncCallback(LocationSyncActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {
		if (activity.loadTask.getResult().getCode() == 1) {
			// success
			activity.startLocating(true);
		} else {
			// fail
			activity.startLocating(false);
		}
	}
}
