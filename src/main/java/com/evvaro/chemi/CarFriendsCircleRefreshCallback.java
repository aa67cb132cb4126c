/*
 * Takes the accounts found by the search task started from SearchClickListener and stores them in
 * matchedFriends. It then sends the handler 0 when there are none, or 1 otherwise.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;

class CarFriendsCircleRefreshCallback implements InflateListener {

	final SearchClickListener owner;

	CarFriendsCircleRefreshCallback(SearchClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void doInflate() {
		owner.activity.matchedFriends = owner.activity.fetchTask.getUserAccountList();
		if (owner.activity.matchedFriends == null || owner.activity.matchedFriends.size() <= 0) {
			owner.activity.handler.sendEmptyMessage(0);
		} else {
			owner.activity.handler.sendEmptyMessage(1);
		}
	}
}
