/*
 * Worker-thread task started by ListRefreshHandler on message 1. It writes the fragment's current
 * threads into the car friends circle cache, keyed by the account id and contentType.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.entity.cache.CacheCarFriendsCircleDynamicManager;
import com.evvaro.chemi.session.AppPrefs;

class DynamicSaveRunnable implements Runnable {

	final ListRefreshHandler owner;
	DynamicSaveRunnable(ListRefreshHandler listRefreshHandler) {
		this.owner = listRefreshHandler;
	}
	@Override
	public void run() {
		CacheCarFriendsCircleDynamicManager.getInstance()
				.updateOrAddCarFriendCircleList(
						AppPrefs.getAccountId(),
						this.owner.owner.threads,
						this.owner.owner.contentType);
	}
}
