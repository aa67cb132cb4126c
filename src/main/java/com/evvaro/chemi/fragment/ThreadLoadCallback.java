/*
 * Handles a loadPage result for the thread list: appends rows from getJianyiOtherList and sends 0,
 * or sends 1 when none came back.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.IndividualThreadVO;

import java.util.List;

class ThreadLoadCallback implements InflateListener {
	final ThreadListFragment fragment;

	ThreadLoadCallback(ThreadListFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 更新列表
	 */
	@Override
	public void doInflate() {
		List<IndividualThreadVO> list = fragment.loadTask.getJianyiOtherList();
		// Nothing is appended or sent once the task was cancelled, as onStop does.
		if (!fragment.loadTask.isCancelled()) {
			if (list != null && list.size() > 0) {
				fragment.items.addAll(list);
				fragment.handler.sendEmptyMessage(0);
			} else {
				fragment.handler.sendEmptyMessage(1);
			}
		}
	}
}
