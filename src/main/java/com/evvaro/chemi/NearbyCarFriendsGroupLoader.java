/*
 * Builds the nearby groups list from roomTask. A synthetic section holding the getRankGroupRooms
 * rooms goes first, followed by the getNearbyGroupRooms sections. The result is appended to both
 * shownGroups and allGroups before message 0 refreshes the view.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.GroupRoomVO;

import java.util.List;

class NearbyCarFriendsGroupLoader implements InflateListener {
	final NearbyCarFriendsGroupActivity activity;

	NearbyCarFriendsGroupLoader(NearbyCarFriendsGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {

		List<GroupRoomVO> shownListGroups = activity.roomTask.getNearbyGroupRooms();
		List<GroupRoomVO> nearbyGroups = activity.roomTask
				.getRankGroupRooms();
		GroupRoomVO recommendGroup = new GroupRoomVO();
		recommendGroup.setAddress("测试数据");
		recommendGroup.setDistanceForMeKm("0.00");
		recommendGroup.setGroupRoomApi1VOList(nearbyGroups);
		activity.filteredGroups.add(recommendGroup);
		// With a null nearby list the synthetic section stays in filteredGroups only, yet message
		// 0 is still sent.
		if (shownListGroups != null) {
			shownListGroups.addAll(0, activity.filteredGroups);

			activity.shownGroups.addAll(shownListGroups);
			activity.allGroups.addAll(shownListGroups);
		}
		activity.handler.sendEmptyMessage(0);
	}

}
