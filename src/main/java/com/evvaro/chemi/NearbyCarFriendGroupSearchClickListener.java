/*
 * Starts a group search from the search button by calling searchGroups on the activity.
 */
package com.evvaro.chemi;

import android.view.View;

class NearbyCarFriendGroupSearchClickListener implements
		View.OnClickListener {
	final NearbyCarFriendGroupListActivity activity;

	NearbyCarFriendGroupSearchClickListener(
			NearbyCarFriendGroupListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.searchInput.getText().toString() != null) {
			activity.searchGroups();
		}
	}
}
