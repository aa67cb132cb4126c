package com.evvaro.chemi.fragment;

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
			owner.emptyText.setVisibility(8);
			owner.groupList.setVisibility(0);
			owner.industryList.setVisibility(8);
			owner.messageHandler.sendEmptyMessage(1);
		} else {
			owner.emptyText.setVisibility(0);
			owner.industryList.setVisibility(8);
			owner.groupList.setVisibility(8);
		}
	}
}
