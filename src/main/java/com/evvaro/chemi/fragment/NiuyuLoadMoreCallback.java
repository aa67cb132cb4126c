/*
 * Handles a load-more result: appends the returned items, or shows the end-of-list toast when none
 * came back.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.view.CustomToast;

import java.util.List;

class NiuyuLoadMoreCallback implements InflateListener {
	final NiuyuLoadMoreTask task;

	
	NiuyuLoadMoreCallback(NiuyuLoadMoreTask task) {
		this.task = task;
	}

	@Override
	public void doInflate() {
		List<Niuyu> list = task.fragment.loadTask.getNiuyuList();
		if (list != null && list.size() > 0) {
			task.fragment.items.addAll(list);
		} else {
			CustomToast.showToastMessage(task.fragment.getActivity(), "已到末尾");
		}
		// Sent either way, so NiuyuHandler2 ends the footer indicator and republishes items even
		// after an empty page.
		task.fragment.handler.sendEmptyMessage(0);
	}
}
