package com.evvaro.chemi;

import android.view.View;

/**
 * Asks the server how many groups the user has created when clicked; only one is allowed.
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
