package com.evvaro.chemi;

import android.view.View;

/**
 * Asks the server how many groups the user has created when clicked; only one is allowed.
 */
class NearbyCarFriendsGroupClickListener implements
		View.OnClickListener {
	final NearbyCarFriendsGroupActivity activity;

	NearbyCarFriendsGroupClickListener(NearbyCarFriendsGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
 
			// 加载服务器端数据
			activity.countCreatedGroups();
	}
}
