package com.evvaro.chemi;

import android.view.View;

import com.evvaro.chemi.callback.InflateListener;

/**
 * Shows the search results, or an empty message when the result is null or an empty list.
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
		// An empty list shows the empty text, since message 1 would leave the old adapter in place.
		if (activity.searchResults != null && !activity.searchResults.isEmpty()) {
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
