/*
 * Handles a finished keyword search, and the task's list replaces searchResults. With results,
 * only the group list shows and message 1 binds it. With none or null, only the empty tip shows
 * and both lists are hidden.
 */
package com.evvaro.chemi.fragment;

import android.view.View;
import com.evvaro.chemi.callback.InflateListener;

class NearbySearchCallback implements InflateListener {


	final GroupListFragment2 owner;

	NearbySearchCallback(GroupListFragment2 fragment) {
		owner = fragment;
	}

	@Override
	public void doInflate() {
		owner.searchResults = owner.searchTask.getGroups();
		if (owner.searchResults != null && owner.searchResults.size() > 0) {
			owner.emptyText.setVisibility(View.GONE);
			owner.groupList.setVisibility(View.VISIBLE);
			owner.industryList.setVisibility(View.GONE);
			owner.messageHandler.sendEmptyMessage(1);
		} else {
			owner.emptyText.setVisibility(View.VISIBLE);
			owner.industryList.setVisibility(View.GONE);
			owner.groupList.setVisibility(View.GONE);
		}
	}
}
