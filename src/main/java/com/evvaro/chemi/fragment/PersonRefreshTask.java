package com.evvaro.chemi.fragment;

/**
 * Posted by a header pull; calls loadPage(1, ...) to reset paging and reload people with the same
 * keyword.
 */
class PersonRefreshTask implements Runnable {
	final PersonListFragment fragment;

	
	PersonRefreshTask(PersonListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.loadPage(1, fragment.keyword);
	}
}
