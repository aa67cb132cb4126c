/*
 * Handles a thread load-more result by appending rows or showing the end-of-list toast.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.view.CustomToast;

import java.util.List;

class ThreadLoadMoreCallback implements InflateListener {
	final ThreadLoadMoreTask task;

	ThreadLoadMoreCallback(ThreadLoadMoreTask task) {
		this.task = task;
	}

	@Override
	public void doInflate() {
		List<IndividualThreadVO> list = task.fragment.loadTask
				.getJianyiOtherList();
		if ((list != null) && (list.size() > 0))
			task.fragment.items.addAll(list);
		else
			CustomToast.showToastMessage(task.fragment.getActivity(), "已到末尾");
		// The cancel check guards only the message: rows from a cancelled task are still appended
		// above, but the handler is not run.
		if (!task.fragment.loadTask.isCancelled())
			task.fragment.handler.sendEmptyMessage(0);
	}
}
