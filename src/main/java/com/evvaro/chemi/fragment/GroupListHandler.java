/*
 * Binds loaded group data to the fragment's list views on the handler's looper. Every message
 * first hides the loading footer. Message 0 binds the industry and recommended list, message 1
 * binds the search result list, and any other value only hides the footer. Empty or null data
 * leaves the lists as they were.
 */
package com.evvaro.chemi.fragment;

import android.os.Handler;
import android.os.Message;

import android.view.View;
import com.evvaro.chemi.adapter.GroupRoomAdapter2;
import com.evvaro.chemi.adapter.GroupRoomAdapter4;
import com.evvaro.chemi.entity.GroupRoomVO;

import java.util.ArrayList;
import java.util.List;

class GroupListHandler extends Handler {


	final GroupListFragment2 owner;

	GroupListHandler(GroupListFragment2 fragment) {
		owner = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.loadingLayout.setVisibility(View.GONE);
		switch (msg.what) {
		case 0:
			if ((owner.displayedGroups != null)
					&& (owner.displayedGroups.size() > 0)) {
				// The first bind wraps displayedGroups; later binds replace the data with a fresh
				// copy of recommendedGroups.
				if (owner.industryAdapter == null) {
					owner.industryAdapter = new GroupRoomAdapter4(
							owner.getActivity(), owner.displayedGroups);
					owner.industryList.setAdapter(owner.industryAdapter);
				} else {
					List<GroupRoomVO> groups = new ArrayList<GroupRoomVO>();
					groups.addAll(owner.recommendedGroups);
					owner.industryAdapter.replaceData(groups);
				}
				owner.setListAdapterWithHeader(owner.industryList,
						owner.industryAdapter);
			}
			break;
		case 1:
			if ((owner.searchResults != null)
					&& (owner.searchResults.size() > 0)) {
				// The first search wraps searchResults. Later searches replace the data with
				// their own results.
				if (owner.groupAdapter == null) {
					owner.groupAdapter = new GroupRoomAdapter2(
							owner.getActivity(), owner.searchResults, 1);
					owner.groupList.setAdapter(owner.groupAdapter);
				} else {
					owner.groupAdapter.replaceGroupRooms(owner.searchResults);
				}
				owner.setListAdapterWithHeader(owner.groupList,
						owner.groupAdapter);
			}
			break;
		}
	}
}
