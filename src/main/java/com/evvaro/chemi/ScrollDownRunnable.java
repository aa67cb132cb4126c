/*
 * Scrolls the login activity's scroll view fully to the bottom; it must run on the UI thread
 * because it touches a view.
 */
package com.evvaro.chemi;

import android.widget.ScrollView;

class ScrollDownRunnable implements Runnable {

	final LoginActivity activity;
	ScrollDownRunnable(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
	}

}
