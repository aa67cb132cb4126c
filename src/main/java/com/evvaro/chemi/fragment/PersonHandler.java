/*
 * Turns PersonListFragment load codes into view changes: what 0 shows the list and creates the
 * IndividualAdapter2 or replaces its data, and what 1 swaps in the empty view.
 */
package com.evvaro.chemi.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvaro.chemi.adapter.IndividualAdapter2;
import com.evvaro.chemi.entity.IndividualVO;

import java.util.ArrayList;
import java.util.List;

class PersonHandler extends Handler {
	final PersonListFragment fragment;

	
	PersonHandler(PersonListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// Called for every message, so any pending header or footer pull is closed.
		fragment.refreshView.onHeaderRefreshComplete();
		fragment.refreshView.onFooterRefreshComplete();

		switch (msg.what) {
		case 0:
			fragment.refreshView.setVisibility(View.VISIBLE);
			fragment.emptyView.setVisibility(View.GONE);
			// With what 0 and no items, only the visibility changes and the adapter is left as it
			// was.
			if (fragment.items != null && fragment.items.size() > 0) {
				if (fragment.adapter == null) {
					IndividualAdapter2 adapter = new IndividualAdapter2(
							fragment.getActivity(), fragment.items, 0);
					fragment.adapter = adapter;
					fragment.listView.setAdapter(fragment.adapter);
				} else {
					 List<IndividualVO> list = new ArrayList<IndividualVO>();
				     list.addAll(fragment.items);
					// replaceData receives a fresh copy, not fragment.items itself.
					fragment.adapter.replaceData(list);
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
