/*
 * Applies load results to NiuyuListFragment's views on the handler's thread: what 0 shows the list
 * and binds or refreshes the adapter from items, and what 1 shows the empty view instead. The load
 * callbacks only send these codes.
 */
package com.evvaro.chemi.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvaro.chemi.adapter.NiuyuListAdapter2;
import com.evvaro.chemi.entity.Niuyu;

import java.util.ArrayList;
import java.util.List;

class NiuyuHandler2 extends Handler {
	final NiuyuListFragment fragment;

	NiuyuHandler2(NiuyuListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// Both pull indicators are ended before the switch, whichever pull started the load and
		// whatever the code.
		fragment.refreshView.onHeaderRefreshComplete();
		fragment.refreshView.onFooterRefreshComplete();

		switch (msg.what) {
		case 0:
			fragment.refreshView.setVisibility(View.VISIBLE);
			fragment.emptyView.setVisibility(View.GONE);
			if (fragment.items != null && fragment.items.size() > 0) {
				// The first adapter is given fragment.items itself; later results hand setNiuyus a
				// new list copied from items.
				if (fragment.adapter == null) {
					NiuyuListAdapter2 adapter = new NiuyuListAdapter2(
							fragment.getActivity(), fragment.items, 1);
					fragment.adapter = adapter;
					fragment.listView.setAdapter(fragment.adapter);
				} else {
					  List<Niuyu> list = new ArrayList<Niuyu>();
				        list.addAll(fragment.items);
				        NiuyuListAdapter2 currentAdapter = fragment.adapter;
				        currentAdapter.setNiuyus(list);
				}
			}
			break;
		case 1:
			fragment.refreshView.setVisibility(View.GONE);
			fragment.emptyView.setVisibility(View.VISIBLE);
			break;
		}
		super.handleMessage(msg);
	}
}
