/*
 * Applies ThreadListFragment load results on the handler's thread: what 0 shows the list and binds
 * or refreshes the thread adapter, and what 1 hides it behind the empty view.
 */
package com.evvaro.chemi.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvaro.chemi.adapter.IndividualThreadAdapter2;
import com.evvaro.chemi.entity.IndividualThreadVO;

import java.util.ArrayList;
import java.util.List;

class ThreadHandler extends Handler {
	final ThreadListFragment fragment;

	ThreadHandler(ThreadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// Ended first for every message, so whichever pull started the load is closed.
		fragment.refreshView.onHeaderRefreshComplete();
		fragment.refreshView.onFooterRefreshComplete();

		switch (msg.what) {
		case 0:
			fragment.refreshView.setVisibility(View.VISIBLE);
			fragment.emptyView.setVisibility(View.GONE);
			// Load-more sends 0 even when no rows arrived; an empty items list then leaves the
			// adapter unchanged.
			if (fragment.items != null && fragment.items.size() > 0) {
				// The adapter is built once over a copy of items; later updates pass it a fresh copy.
				if (fragment.adapter == null) {
					IndividualThreadAdapter2 adapter = new IndividualThreadAdapter2(
							fragment.getActivity(), new ArrayList<IndividualThreadVO>(fragment.items));
					fragment.adapter = adapter;
					fragment.listView.setAdapter(fragment.adapter);
				} else {
					List<IndividualThreadVO> list = new ArrayList<IndividualThreadVO>();
					list.addAll(fragment.items);
					fragment.adapter.replaceThreads(list);
				}
			}
			break;
		case 1:
			// Hides the list entirely; a later message 0 makes it visible again.
			fragment.refreshView.setVisibility(View.GONE);
			fragment.emptyView.setVisibility(View.VISIBLE);
			break;
		}
		super.handleMessage(msg);
	}
}
