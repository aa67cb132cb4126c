/*
 * Scrolls the login activity's scroll view fully down when run, exactly as ScrollDownRunnable
 * does; it must run on the UI thread.
 */
package com.evvaro.chemi;

import android.widget.ScrollView;

class ScrollToBottomRunnable implements Runnable {

	final LoginActivity activity;
	ScrollToBottomRunnable(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
	}

}
