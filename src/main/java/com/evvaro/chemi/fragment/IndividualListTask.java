/*
 * Copies threadListTask's threads onto the dynamic fragment and shows either the list or the empty
 * view.
 */
package com.evvaro.chemi.fragment;

import android.view.View;

import com.evvaro.chemi.callback.InflateListener;

class IndividualListTask implements InflateListener {
	final PersonalDynamicFragment homeFragment;

	IndividualListTask(PersonalDynamicFragment fragment) {
		this.homeFragment = fragment;
	}

	@Override
	public void doInflate() {
		homeFragment.threads = homeFragment.threadListTask
				.getThreads();
		// Non-empty: the refresh handler is sent message 1. Null or empty: the loading view is
		// hidden too and the adapter, if present, is told to redraw.
		if (homeFragment.threads != null && homeFragment.threads.size() > 0) {
			homeFragment.emptyView.setVisibility(View.GONE);
			homeFragment.listView.setVisibility(View.VISIBLE);
			homeFragment.refreshHandler.sendEmptyMessage(1);
		} else {
			homeFragment.listView.setVisibility(View.GONE);
			homeFragment.emptyView.setVisibility(View.VISIBLE);
			homeFragment.loadingView.setVisibility(View.GONE);
			if (homeFragment.adapter != null)
				homeFragment.adapter.notifyDataSetChanged();
		}
	}
}
