/*
 * Applies load results to EventListFragment2. what 0 (rows appended) builds a
 * NearbyActivityAdapter over the fragment's list on the first load, only notifies it afterwards,
 * and then hides the loading layout. what 1 (no rows) shows the loading layout instead.
 */
package com.evvaro.chemi.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvaro.chemi.adapter.NearbyActivityAdapter;

class EventListHandler2 extends Handler {

	private final EventListFragment2 fragment;

	EventListHandler2(EventListFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (this.fragment.adapter == null) {
				this.fragment.adapter = new NearbyActivityAdapter(this.fragment.getActivity(), this.fragment.activities);
				this.fragment.listView.setAdapter(this.fragment.adapter);
			} else {
				this.fragment.adapter.notifyDataSetChanged();
			}
			this.fragment.loadingLayout.setVisibility(View.GONE);
			break;
		case 1:
			this.fragment.loadingLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}

}
