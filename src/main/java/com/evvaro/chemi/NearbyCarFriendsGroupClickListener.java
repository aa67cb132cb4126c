package com.evvaro.chemi;

import android.view.View;

/**
 * Loads the nearby rooms from the server when clicked.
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
