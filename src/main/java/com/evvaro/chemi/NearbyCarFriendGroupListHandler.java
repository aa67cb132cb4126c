/*
 * Applies data loaded for the group list screen to its two list views, on the thread that owns
 * this handler. Message 0 sorts and shows the favorite groups; message 1 shows the search results.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.adapter.GroupRoomAdapter2;
import com.evvaro.chemi.adapter.GroupRoomAdapter4;
import com.evvaro.chemi.entity.GroupRoomVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class NearbyCarFriendGroupListHandler extends Handler {
	final NearbyCarFriendGroupListActivity activity;

	NearbyCarFriendGroupListHandler(NearbyCarFriendGroupListActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 0:
			if (activity.favoriteGroups != null
					&& activity.favoriteGroups.size() > 0) {
				// Sorts favoriteGroups in place. With the loader's keys, "A" groups land ahead of
				// "为你推荐" groups, because 'A' is below every CJK character.
				Collections.sort(activity.favoriteGroups,
						new GroupRoomSortComparator(this));// 注意传递的是当前handler
				if (activity.groupAdapter == null) {
					activity.groupAdapter = new GroupRoomAdapter4(
							activity, activity.favoriteGroups);
					activity.groupListView
							.setAdapter(activity.groupAdapter);
				} else {
					// Later messages give the existing adapter a fresh copy of joinedGroups
					// instead of building a new adapter.
					List<GroupRoomVO> newList = new ArrayList<GroupRoomVO>();
					newList.addAll(activity.joinedGroups);
					activity.groupAdapter.replaceData(newList);
				}

			}
			break;
		case 1:
			if (activity.searchResults != null
					&& activity.searchResults.size() > 0) {
				// Each search stores a new searchResults list, so later searches build a new
				// adapter over it.
				if (activity.searchAdapter == null) {
					activity.searchAdapter = new GroupRoomAdapter2(
							activity, activity.searchResults, 1);
					activity.searchResultView
							.setAdapter(activity.searchAdapter);
				} else {
					activity.searchAdapter = new GroupRoomAdapter2(
							activity, activity.searchResults, 1);
					activity.searchResultView
							.setAdapter(activity.searchAdapter);
				}
			}
			break;
		}
	}

}
