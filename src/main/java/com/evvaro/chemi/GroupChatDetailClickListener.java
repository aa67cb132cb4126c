/*
 * Opens the group detail screen for the current chat room and passes the room object as the
 * groupRoomApi1VO extra.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;

class GroupChatDetailClickListener implements View.OnClickListener {
	final CommonGroupChatActivity activity;

	GroupChatDetailClickListener(CommonGroupChatActivity outerObj) {
		activity = outerObj;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, NearByCarFriendsMyGroupDetailInfoActivity.class);
		// isNumber is set to 1 on the room before the room goes into the intent.
		activity.room.setIsNumber(1);
		intent.putExtra("groupRoomApi1VO", activity.room);
		activity.startActivity(intent);
	}
}
