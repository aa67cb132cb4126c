/*
 * Routes a tap on the industry and recommended list. Industry sort rows open the group list for
 * that industry, passing its sort name and id as strings. Every other row opens that group's
 * detail screen.
 */
package com.evvaro.chemi.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.IndustryGroupListActivity;
import com.evvaro.chemi.NearByCarFriendsMyGroupDetailInfoActivity;
import com.evvaro.chemi.entity.GroupRoomVO;

class IndustryItemClickListener implements AdapterView.OnItemClickListener {


	final GroupListFragment2 owner;

	IndustryItemClickListener(GroupListFragment2 fragment)
	{
		owner = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position - 1 skips the list header row. The item is read before the branch, so every click
		// needs a valid index.
		GroupRoomVO group = owner.recommendedGroups.get(position - 1);
		// With industryCount 3, positions 1 to 3 are sort rows (indices 0 to 2), and position 4 is
		// the first ranked group, at index 3.
		if (position <= owner.industryCount) {
			Intent intent = new Intent(owner.getActivity(), IndustryGroupListActivity.class);
			// Appending to an empty builder turns the value into text; a null value becomes
			// "null".
			intent.putExtra("sortname", (new StringBuilder()).append("").append(group.getSortName()).toString());
			intent.putExtra("sortId", (new StringBuilder()).append("").append(group.getSortId()).toString());
			owner.startActivity(intent);
		} else {
			Intent brows = new Intent(owner.getActivity(), NearByCarFriendsMyGroupDetailInfoActivity.class);
			group.setIsNumber(0);
			brows.putExtra("groupRoomApi1VO", group);
			owner.startActivity(brows);
		}
	}
}
