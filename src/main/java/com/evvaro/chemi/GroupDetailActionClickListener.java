/*
 * Sends a tap on the group detail action to one of two screens: the creator's management screen if
 * the stored mobile number matches the room's creator JID, otherwise the member settings screen.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;

import com.evvaro.chemi.session.AppPrefs;

class GroupDetailActionClickListener implements View.OnClickListener {
	final NearByCarFriendsGroupDetailInfoActivity activity;

	GroupDetailActionClickListener(NearByCarFriendsGroupDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		if (activity.groupRoom.getCreatorJid().equals(AppPrefs.getMobile())) {// 群主进入管理界面
			Intent intent = new Intent(activity,
					GroupMasterSetActivity.class);
			intent.putExtra("roomId", activity.groupRoom.getRoomId());
			// The creator branch sends type as a String and uses request code 1, while the member
			// branch sends the raw getType() value with request code 2.
			intent.putExtra("type", activity.groupRoom.getType() + "");
			intent.putExtra("groupRoomApi1VO", activity.groupRoom);
			activity.startActivityForResult(intent, 1);

		} else {// 群友进入设置界面
			Intent intent = new Intent(activity,
					CarFriendsGroupSet.class);
			intent.putExtra("roomId", activity.groupRoom.getRoomId());
			intent.putExtra("type", activity.groupRoom.getType());

			activity.startActivityForResult(intent, 2);
		}
	}
}
