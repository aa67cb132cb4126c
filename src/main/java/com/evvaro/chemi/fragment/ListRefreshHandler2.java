/*
 * UI-thread handler that redraws the post list from the fragment's threads after a load. It
 * creates the adapter on first use and decides whether the footer shows.
 */
package com.evvaro.chemi.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvaro.chemi.adapter.IndividualThreadAdapter;

class ListRefreshHandler2 extends Handler {

	final PersonalDynamicFragment fragment;

	ListRefreshHandler2(PersonalDynamicFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		fragment.finishRefresh();
		fragment.loadingView.setVisibility(View.GONE);
		if (fragment.adapter == null) {
			fragment.adapter = new IndividualThreadAdapter(fragment.getActivity(), fragment.threads);
			fragment.listView.setAdapter(fragment.adapter);
		} else {
			fragment.adapter.setThreads(fragment.threads);
		}
		// The footer shows when fewer rows are visible than there are items: first 0 and last 5
		// with 12 items gives 5 < 12, so it is visible.
		if (fragment.listView.getLastVisiblePosition() - fragment.listView.getFirstVisiblePosition() < fragment.adapter.getCount()) {
			fragment.refreshView.setFooterVisibleView(true);
		} else {
			fragment.refreshView.setFooterVisibleView(false);
		}
		fragment.setListAdapterWithHeader(fragment.listView, fragment.adapter);
		switch (msg.what) {
			// Only message 1 also writes threads to the cache, on a new background thread.
			// LoadDynamicTask sends 0, so cached data is not written back.
			case 1:
				new Thread(new PersonalDynamicCacheTask(this)).start();
				break;
		}
	}
}
