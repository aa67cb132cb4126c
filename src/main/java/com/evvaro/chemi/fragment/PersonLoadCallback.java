/*
 * Handles a loadPage result for the person list: appends the returned entries and sends 0, or
 * sends 1 to show the empty view.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.IndividualVO;

import java.util.List;

class PersonLoadCallback implements InflateListener {
	final PersonListFragment fragment;

	PersonLoadCallback(PersonListFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 更新个人列表
	 */
	@Override
	public void doInflate() {
		List<IndividualVO> list = fragment.loadTask.getIndividualList();
		// Cancelled tasks send nothing, so the handler never runs for them.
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
