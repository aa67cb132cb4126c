/*
 * Stores the thread loaded by loadTask on the activity and, only when it is non-null, sends
 * message 0 so the handler builds the views.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;

class DetailLoadCallback2 implements InflateListener {

	final TeadeDetailsActivity activity;

	DetailLoadCallback2(TeadeDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {
		activity.thread = activity.loadTask.getThread();
		if (activity.thread != null) {
			activity.handler.sendEmptyMessage(0);
		}
	}

}
