/*
 * Ends the header pull with a last-updated time label; it makes no load call, so the comment list
 * stays as it was.
 */
package com.evvaro.chemi.fragment;

import java.util.Calendar;

class CommentHeaderRefreshRunnable implements Runnable {
	final CommentListFragment fragment;
	
	CommentHeaderRefreshRunnable(CommentListFragment frag){
		this.fragment = frag;
	}
	
	@Override
	public void run() {
		fragment.refreshView.onHeaderRefreshComplete("更新于:" + Calendar.getInstance().getTime().toLocaleString());
		fragment.refreshView.onHeaderRefreshComplete();
	}
}
