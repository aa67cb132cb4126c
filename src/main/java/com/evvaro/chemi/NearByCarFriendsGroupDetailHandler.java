/*
 * Runs the UI updates that the group detail fetch callbacks post: message 0 shows and caches the
 * owner, and message 1 reloads the screen data.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.entity.cache.CacheIndividualManager;

class NearByCarFriendsGroupDetailHandler extends Handler {
	final NearByCarFriendsGroupDetailInfoActivity activity;

	NearByCarFriendsGroupDetailHandler(NearByCarFriendsGroupDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// Relies on GroupDetailIndividualCallback having set activity.owner before it sent
			// message 0.
			activity.ownerNameText.setText(activity.owner.getDisplayName());
			// 显示群主
			CacheIndividualManager.getInstance().updateIndividual(activity.owner);
			break;
		case 1:
			activity.loadData();
			break;
		default:
			break;
		}
	}
}
