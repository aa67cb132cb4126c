/*
 * Advances the fragment's pageIndex and starts a ThreadSearchTask for that page, whose results go
 * to LoadMoreCallback.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.task.ThreadSearchTask;

class LoadMoreRunnable implements Runnable {
	final FooterLoadRunnable owner;

	LoadMoreRunnable(FooterLoadRunnable footerLoadRunnable) {
		owner = footerLoadRunnable;
	}

	@Override
	public void run() {

		// The pre-increment already stores the new value; the assignment writes it again.
		owner.owner.pageIndex = ++owner.owner.pageIndex;

		// The start offset is pageIndex * pageSize + 1, so page 2 of size 10 starts at 21. The ad
		// code fills two arguments.
		owner.owner.threadListTask = new ThreadSearchTask(
				new LoadMoreCallback(this),
				owner.owner.pageIndex * owner.owner.pageSize + 1,
				owner.owner.pageSize,
				AppPrefs.getAdCode(),
				AppPrefs.getAdCode(),
				owner.owner.contentType);
		owner.owner.threadListTask.execute();
	}
}
