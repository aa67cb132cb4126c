/*
 * Displays shownGroups in the nearby groups expandable list for any message: the first call
 * creates the adapter, and later calls hand it the new contents.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.adapter.ExpandableGroupAdapter;
import com.evvaro.chemi.entity.GroupRoomVO;

import java.util.ArrayList;
import java.util.List;

class NearbyCarFriendsGroupHandler extends Handler {
	final NearbyCarFriendsGroupActivity activity;

	NearbyCarFriendsGroupHandler(NearbyCarFriendsGroupActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		if (activity.roomAdapter == null) {
			// The loading dialog is dismissed only when there is at least one group to show and
			// the dialog is up.
			if (activity.shownGroups != null
					&& activity.shownGroups.size() > 0
					&& activity.loadingDialog != null
					&& activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
			activity.roomAdapter = new ExpandableGroupAdapter(
					activity.context,
					activity.shownGroups,
					activity.groupListView);
			activity.groupListView.setAdapter(activity.roomAdapter);
			activity.groupListView.setGroupIndicator(null);
		} else {
			// A separate ArrayList copy is passed, so later edits to shownGroups do not change the
			// list handed to the adapter.
			List<GroupRoomVO> newList = new ArrayList<GroupRoomVO>();
			newList.addAll(activity.shownGroups);
			activity.roomAdapter.replaceData(newList);
		}
	}
}
