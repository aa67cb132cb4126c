/*
 * Opens the detail screen for a group room tapped inside the nearby groups expandable list.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.evvaro.chemi.entity.GroupRoomVO;

class NearbyCarFriendsGroupChildClickListener implements
		ExpandableListView.OnChildClickListener {
	final NearbyCarFriendsGroupActivity activity;

	NearbyCarFriendsGroupChildClickListener(
			NearbyCarFriendsGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View view,
			int groupPosition, int childPosition, long id) {

		if (activity.shownGroups != null && activity.shownGroups.size() > 0) {

			// groupPosition picks the section in shownGroups and childPosition picks the room in
			// that section's getGroupRoomApi1VOList; nothing opens while shownGroups is null or
			// empty.
			GroupRoomVO groupRoom = activity.shownGroups.get(
					groupPosition).getGroupRoomApi1VOList().get(childPosition);
			Intent intent = new Intent(
					activity,
					NearByCarFriendsMyGroupDetailInfoActivity.class);
			groupRoom.setIsNumber(0);
			intent.putExtra("groupRoomApi1VO", groupRoom);
			activity.startActivityForResult(intent, 2);
		}
		// Returning false tells ExpandableListView the click was not consumed.
		return false;
	}
}
