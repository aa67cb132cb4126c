/*
 * Opens the detail screen for a tapped search result. It resets the room's isNumber value to 0,
 * then passes the room as the "groupRoomApi1VO" extra.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.entity.GroupRoomVO;

class NearbyCarFriendGroupItemClickListener implements
		AdapterView.OnItemClickListener {
	final NearbyCarFriendGroupListActivity activity;

	NearbyCarFriendGroupItemClickListener(
			NearbyCarFriendGroupListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Row positions run one ahead of list indexes: the row at position 1 shows searchResults
		// element 0.
		GroupRoomVO group = activity.searchResults.get(position - 1);
		if (group != null) {
			Intent intent = new Intent(activity,
					NearByCarFriendsMyGroupDetailInfoActivity.class);
			group.setIsNumber(0);
			intent.putExtra("groupRoomApi1VO", group);
			activity.startActivity(intent);
		}

	}

}
