/*
 * Runs when activity.groupTask has finished. It rebuilds activity.rooms in place from the task's
 * two lists, tagging each club with its section title, and then passes that list to showRooms. For
 * example, 3 official and 10 hot clubs give 13 rows and sortType 3.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.GroupRoomVO;

import java.util.List;

/**
 * Lists the official car clubs first, then the ranked hot ones; sortType is the number of
 * official rows, so the ranks start at the first hot club.
 */
class GroupListCallback implements InflateListener {
	final OfficalCarFriendsGroupActivity activity;

	GroupListCallback(OfficalCarFriendsGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {
		List<GroupRoomVO> officialGroups = activity.groupTask.getOfficialGroups();
		List<GroupRoomVO> hotGroups = activity.groupTask.getHotGroups();
		activity.rooms.clear();
		if (officialGroups != null) {
			for (GroupRoomVO room : officialGroups) {
				room.setSortKey("官方车友会");
			}
			activity.rooms.addAll(officialGroups);
		}
		if (hotGroups != null) {
			for (GroupRoomVO room : hotGroups) {
				room.setSortKey("热门车友会");
			}
			activity.rooms.addAll(hotGroups);
		}
		// When there are no official clubs, sortType is 0 and the ranks start at the first row.
		activity.sortType = officialGroups == null ? 0 : officialGroups.size();
		activity.showRooms(activity.rooms);
	}
}
