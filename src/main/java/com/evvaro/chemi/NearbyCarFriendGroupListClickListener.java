package com.evvaro.chemi;

import android.view.View;

/**
 * Reloads the nearby groups when clicked.
 */
class NearbyCarFriendGroupListClickListener implements
		View.OnClickListener {
	final NearbyCarFriendGroupListActivity activity;

	NearbyCarFriendGroupListClickListener(
			NearbyCarFriendGroupListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.countCreatedGroups();
	}
}
