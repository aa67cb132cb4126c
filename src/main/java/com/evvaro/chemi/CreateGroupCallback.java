/*
 * Handles the reply to the created-group count request for the group list screen. It reads
 * createdGroupCount from the response map, then either opens the group creation screen or shows a
 * toast.
 */
package com.evvaro.chemi;

import android.content.Intent;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

import java.util.Map;

class CreateGroupCallback implements InflateListener {
	final NearbyCarFriendGroupListActivity activity;

	CreateGroupCallback(NearbyCarFriendGroupListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {
		ResponseData data = activity.createCountTask.getResponse();
		if (data != null) {
			if (data.getData() != null) {
				Map<String, Object> groupMap = (Map<String, Object>) data
						.getData();
				activity.selectedIndex = (Integer) groupMap
						.get("createdGroupCount");
				// A count of 1 or more blocks creation with a one-group-per-person message; 0
				// opens CreateCarGroupActivity under request code 2.
				if (activity.selectedIndex >= 1) {
					CustomToast.showToastMessage(activity, "对不起，当前仅支持一人创建一个群");
				} else {
					Intent createGroupIntent = new Intent(
							activity,
							CreateCarGroupActivity.class);
					activity.startActivityForResult(createGroupIntent, 2);
				}
			} else {
				CustomToast.showToastMessage(activity, data.getMessage());
			}
		} else {
			CustomToast.showToastMessage(activity, "暂不能创建群额");
		}
	}
}
