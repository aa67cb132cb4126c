/*
 * Runs when the fetch task finishes. It stores the task's thread on the activity and, if that
 * thread is non-null, posts message 0 so ActivityHandler calls initViews.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;

class DetailLoadCallback implements InflateListener {
	final PictorialDetailsActivity activity;
	
	DetailLoadCallback(PictorialDetailsActivity a) {
		activity = a;
	}
	
	@Override
	public void doInflate() {
		activity.threadInfo = activity.fetchTask.getThread();
		if(activity.threadInfo != null) {
			activity.handler.sendEmptyMessage(0);	
		}
	}
}
