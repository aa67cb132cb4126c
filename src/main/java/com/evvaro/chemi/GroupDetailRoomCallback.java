/*
 * Replaces the detail screen's room with the freshly fetched roomInfo, refreshes the shared room
 * cache, and posts message 1 so the handler calls loadData.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.entity.cache.CacheGroupRoomManager;

class GroupDetailRoomCallback implements InflateListener {
	final NearByCarFriendsGroupDetailInfoActivity activity;

	GroupDetailRoomCallback(NearByCarFriendsGroupDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {
		// A null result leaves both the activity and the cache untouched.
		ResponseData data = activity.roomTask.getResult();
		if (data != null) {
			GroupRoomVO vo = (GroupRoomVO) data.get("roomInfo");
			// A reply without a room keeps the room already shown.
			if (vo != null) {
				activity.groupRoom = vo;
				CacheGroupRoomManager.getInstance().updateGroupRoom(vo);
				activity.handler.sendEmptyMessage(1);
			}
		}
	}
}
