package com.evvaro.chemi;

import android.view.View;

import com.evvaro.chemi.callback.InflateListener;

/**
 * Shows the search results, or an empty message when the result is null.
 */
class NearbyCarFriendGroupListDataCallback implements InflateListener {
	final NearbyCarFriendGroupListActivity activity;

	NearbyCarFriendGroupListDataCallback(
			NearbyCarFriendGroupListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {
		activity.searchResults = activity.searchTask
				.getGroups();
		// An empty but non-null list still shows the results view; message 1 then skips building
		// the adapter.
		if (activity.searchResults != null) {
			activity.emptyText.setVisibility(View.GONE);
			activity.searchResultView.setVisibility(View.VISIBLE);
			activity.groupListView.setVisibility(View.GONE);
			activity.handler.sendEmptyMessage(1);
		} else {

			activity.emptyText.setVisibility(View.VISIBLE);
			activity.groupListView.setVisibility(View.GONE);
			activity.searchResultView.setVisibility(View.GONE);
		}
	}
}
