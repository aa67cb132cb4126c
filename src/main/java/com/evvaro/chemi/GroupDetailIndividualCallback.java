/*
 * Stores the fetched group owner on the activity and posts message 0, whose handler shows the
 * owner's name and caches the owner; a null result changes nothing.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.IndividualVO;

class GroupDetailIndividualCallback implements InflateListener {
	final NearByCarFriendsGroupDetailInfoActivity activity;

	GroupDetailIndividualCallback(NearByCarFriendsGroupDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {
		IndividualVO owner = activity.ownerTask.getIndividual();
		if (owner != null) {
			activity.owner = owner;
			activity.handler.sendEmptyMessage(0);
		}
	}
}
