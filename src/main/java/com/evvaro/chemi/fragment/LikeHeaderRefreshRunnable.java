/*
 * Ends the header pull with a last-updated time label; the like list itself is not reloaded.
 */
package com.evvaro.chemi.fragment;

import java.util.Calendar;

class LikeHeaderRefreshRunnable implements Runnable {
	final LikeListFragment fragment;
	
	LikeHeaderRefreshRunnable(LikeListFragment frag){
		this.fragment = frag;
	}
	
	@Override
	public void run() {
		fragment.refreshView.onHeaderRefreshComplete("更新于:" + Calendar.getInstance().getTime().toLocaleString());
		fragment.refreshView.onHeaderRefreshComplete();
	}
}
