/*
 * Builds the group list screen's data from groupListTask. Rooms from getGroupSortList get sort key
 * "A" and go first, and rooms from getRankGroupRooms follow. The combined list is appended to
 * joinedGroups and favoriteGroups before message 0 triggers the sort and display.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.GroupRoomVO;

import java.util.List;

class NearbyCarFriendGroupListLoader implements InflateListener {
	final NearbyCarFriendGroupListActivity activity;

	NearbyCarFriendGroupListLoader(NearbyCarFriendGroupListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {

		List<GroupRoomVO> joinedRooms = activity.groupListTask.getRankGroupRooms();
		List<GroupRoomVO> nearbyRooms = activity.groupListTask.getGroupSortList();
		new GroupRoomVO();
		if (nearbyRooms != null && nearbyRooms.size() > 0) {
			for (int i = 0; i < nearbyRooms.size(); i++) {
				nearbyRooms.get(i).setSortKey("A");
				nearbyRooms.get(i).setSortTitle("industry");
			}
			activity.nearbyGroups.addAll(nearbyRooms);
		}
		// When getRankGroupRooms returns null, the "A" rooms still reach nearbyGroups, but this
		// call adds nothing to joinedGroups.
		if (joinedRooms != null) {
			for (int i = 0; i < joinedRooms.size(); i++) {
				joinedRooms.get(i).setSortKey("为你推荐");
			}
			joinedRooms.addAll(0, activity.nearbyGroups);
			activity.joinedGroups.addAll(joinedRooms);
		}

		activity.favoriteGroups.addAll(activity.joinedGroups);

		activity.handler.sendEmptyMessage(0);

	}
}
