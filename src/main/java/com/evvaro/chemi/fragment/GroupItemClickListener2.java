/*
 * Opens the group detail screen for a tapped search result, passing the GroupRoomVO under the
 * groupRoomApi1VO extra.
 */
package com.evvaro.chemi.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.NearByCarFriendsMyGroupDetailInfoActivity;
import com.evvaro.chemi.entity.GroupRoomVO;

class GroupItemClickListener2 implements AdapterView.OnItemClickListener {


	final GroupListFragment2 owner;

	GroupItemClickListener2(GroupListFragment2 fragment) {
		owner = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position - 1 skips the list header row, so position 1 reads searchResults index 0.
		GroupRoomVO groupRoom = owner.searchResults.get(position - 1);
		if (groupRoom != null) {
			Intent intent = new Intent(owner.getActivity(), NearByCarFriendsMyGroupDetailInfoActivity.class);
			// This sets isNumber on the object held in searchResults itself, before it goes into
			// the intent.
			groupRoom.setIsNumber(0);
			intent.putExtra("groupRoomApi1VO", groupRoom);
			owner.startActivity(intent);
		}
	}
}
