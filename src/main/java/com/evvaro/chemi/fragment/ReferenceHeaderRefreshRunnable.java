/*
 * Runs when the grid's pull-down refresh ends, closing the header of the fragment's refresh view
 * after labelling it with the time of the refresh as a locale-formatted string.
 */
package com.evvaro.chemi.fragment;

import java.util.Calendar;

/**
 * @description 关注下拉更新刷新列表布局
 * @package com.evvaro.chemi.fragment
 * 
 */
class ReferenceHeaderRefreshRunnable implements Runnable {

	/** 关注布局 */
	final ReferenceGridFragment fragment;

	/**
	 * 
	 * @param fragment
	 *            需要初始化的fragment实例
	 */
	ReferenceHeaderRefreshRunnable(final ReferenceGridFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// The header label is first set to the current local time, then the header refresh is
		// ended.
		fragment.refreshView.onHeaderRefreshComplete("更新于:"
				+ Calendar.getInstance().getTime().toLocaleString());
		fragment.refreshView.onHeaderRefreshComplete();
	}
}
