/*
 * Handles a load-more result. A null list from loadTask.getInfoList() ends paging with a toast and
 * disables pull-load; otherwise the entries are appended to items and the adapter is notified.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.view.CustomToast;

import java.util.List;

class NiuyuMoreCallback implements InflateListener {
	final NiuyuListFragment2 owner;

	NiuyuMoreCallback(NiuyuListFragment2 fragment) {
		owner = fragment;
	}

	@Override
	public void doInflate() {
		List<Niuyu> newMoreItems = owner.loadTask.getInfoList();
		owner.stopRefreshUi();
		if (newMoreItems == null) {
			CustomToast.showToastMessage(owner.getActivity(), "已到末尾");
			owner.listView.setPullLoadEnable(false);
		} else {
			owner.items.addAll(newMoreItems);
			owner.adapter.notifyDataSetChanged();
		}
	}
}
