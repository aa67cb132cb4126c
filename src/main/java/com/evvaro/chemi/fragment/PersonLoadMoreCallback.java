/*
 * Handles a person load-more result, appending entries or showing the end-of-list toast.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.view.CustomToast;

import java.util.List;

class PersonLoadMoreCallback implements InflateListener {
	final PersonLoadMoreTask task;

	
	PersonLoadMoreCallback(PersonLoadMoreTask task) {
		this.task = task;
	}

	@Override
	public void doInflate() {
		List<IndividualVO> list = task.fragment.loadTask
				.getIndividualList();
		if ((list != null) && (list.size() > 0))
			task.fragment.items.addAll(list);
		else
			CustomToast.showToastMessage(task.fragment.getActivity(), "已到末尾");
		// Message 0 goes out even after an empty page and without a cancel check, so the handler
		// ends the footer indicator either way.
		task.fragment.handler.sendEmptyMessage(0);
	}
}
