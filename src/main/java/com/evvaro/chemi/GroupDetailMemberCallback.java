/*
 * Merges member avatar data from memberAvatarTask into the room's member map, then shows the
 * members.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.QunMemberImageVO;
import com.evvaro.chemi.entity.ResponseData;

import java.util.HashMap;

class GroupDetailMemberCallback implements InflateListener {
	final NearByCarFriendsGroupDetailInfoActivity activity;

	GroupDetailMemberCallback(NearByCarFriendsGroupDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {
		ResponseData data = activity.memberAvatarTask.getResult();
		// A missing map is created and attached to groupRoom, so after this step avatarMap and the
		// room refer to the same map.
		activity.avatarMap = activity.groupRoom.getMemberMap();
		if (activity.avatarMap == null) {
			activity.avatarMap = new HashMap<String, String>();
			activity.groupRoom.setMemberMap(activity.avatarMap);
		}
		if (data != null) {
			if (data.getData() != null
					&& data.getData().keySet() != null) {
				for (Object key : data.getData().keySet()) {
					if (data.getData().get(key) instanceof QunMemberImageVO) {
						QunMemberImageVO vo = (QunMemberImageVO) data
								.getData().get(key);
						// Keys are turned into strings and values stored through toString. A key
						// already present is overwritten, and the joined flag comes from the last
						// QunMemberImageVO visited.
						for (Object o : vo.getMemberMap().keySet()) {
							activity.avatarMap.put("" + o, vo
									.getMemberMap().get(o).toString());
						}
						activity.groupRoom.setJoined(vo.getJoined());
					}
				}
				activity.showMembers(activity.avatarMap);
			}
		}
	}
}
