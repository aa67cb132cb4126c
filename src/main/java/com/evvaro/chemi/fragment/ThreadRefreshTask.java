/*
 * Posted by a header pull; reloads the thread list from page one with the current keyword.
 */
package com.evvaro.chemi.fragment;

class ThreadRefreshTask implements Runnable {
	final ThreadListFragment fragment;

	ThreadRefreshTask(ThreadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.loadPage(1, fragment.keyword);
	}
}
