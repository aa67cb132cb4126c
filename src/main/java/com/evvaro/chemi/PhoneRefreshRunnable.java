/*
 * Runnable form of the album reset: paging returns to the start with a page size of 3, then
 * loadAlbums(1) runs.
 */
package com.evvaro.chemi;

class PhoneRefreshRunnable implements Runnable{
	
	final GroupPhoneActivity activity;

	PhoneRefreshRunnable(GroupPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.startIndex = 0;
		activity.pageSize = 3;
		activity.pageIndex = 0;
		activity.loadAlbums(1);
	}
}
