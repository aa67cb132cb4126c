/*
 * Applies the background fetch result to the owner avatar view once backgroundTask finishes.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.cache.CacheGroupRoomManager;

/**
 * Chooses the group's background image from the background result, falling back to a built-in
 * drawable.
 */
class GroupDetailBackgroundCallback implements InflateListener {
	final NearByCarFriendsGroupDetailInfoActivity activity;

	GroupDetailBackgroundCallback(NearByCarFriendsGroupDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {
		String urlto = (String) activity.backgroundTask.getResult().getFirstItem();
		if (urlto == null) {
			activity.ownerAvatarView.setBackgroundResource(R.drawable.bg_common);
		} else {
			// Every "_." in the URL becomes "_1080." before loading, so "abc_.jpg" is requested as
			// "abc_1080.jpg".
			CacheGroupRoomManager.getInstance().showGroupRoomBitmap(
					activity.ownerAvatarView, urlto.replace("_.", "_1080."));
		}
	}
}
