/*
 * Posted task that ends the header pull-to-refresh on the fragment's refresh view.
 */
package com.evvaro.chemi.fragment;

class HeaderRefreshRunnable implements Runnable {

	final PersonalHomeFragment owner;
	HeaderRefreshRunnable(PersonalHomeFragment personalHomeFragment) {
		this.owner = personalHomeFragment;
	}

	public void run() {
		owner.refreshView.onHeaderRefreshComplete();
	}
}
