/*
 * Posted by onFooterRefresh with a one-second delay; when it runs, it ends the owner's
 * pull-to-refresh header refresh.
 */
package com.evvaro.chemi.fragment;

class FooterRefreshRunnable implements Runnable {


	final GroupListFragment2 owner;

	FooterRefreshRunnable(GroupListFragment2 fragment) {
		owner = fragment;
	}

	@Override
	public void run() {
		owner.refreshView.onHeaderRefreshComplete();
	}
}
