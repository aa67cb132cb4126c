/*
 * Returns the group list screen to its normal list when the search box is emptied. Any search
 * results are cleared and only groupListView stays visible; other text changes do nothing here.
 */
package com.evvaro.chemi;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class NearbyCarFriendGroupSearchWatcher implements
		TextWatcher {
	final NearbyCarFriendGroupListActivity activity;

	NearbyCarFriendGroupSearchWatcher(NearbyCarFriendGroupListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() <= 0) {
			if (activity.searchResults != null
					&& activity.searchResults.size() > 0) {
				// The list is emptied in place rather than replaced.
				activity.searchResults.clear();
			}
			activity.emptyText.setVisibility(View.GONE);
			activity.searchResultView.setVisibility(View.GONE);
			activity.groupListView.setVisibility(View.VISIBLE);
		}

	}
}
