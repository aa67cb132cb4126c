/*
 * Posted by onHeaderRefresh with a one-second delay; when it runs, it ends the owner's
 * pull-to-refresh header refresh.
 */
package com.evvaro.chemi.fragment;

class HeaderRefreshRunnable2 implements Runnable {


	final GroupListFragment2 owner;

	HeaderRefreshRunnable2(GroupListFragment2 fragment)
	{
		owner = fragment;
	}

	@Override
	public void run() {
		owner.refreshView.onHeaderRefreshComplete();
	}
}
