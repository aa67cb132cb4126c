/*
 * Handles the created-group count reply for the nearby groups screen. It stores createdGroupCount
 * in pageCount, then either opens the group creation screen or shows a toast.
 */
package com.evvaro.chemi;

import android.content.Intent;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

import java.util.Map;

class NearbyCarFriendsCreateGroupCallback implements InflateListener {
	final NearbyCarFriendsGroupActivity activity;

	NearbyCarFriendsCreateGroupCallback(NearbyCarFriendsGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {
		ResponseData data = activity.createCountTask.getResponse();
		// A null response shows a generic cannot-create message; a response without data shows the
		// server's own message.
		if (data != null) {
			if (data.getData() != null) {
				Map<String, Object> groupMap = (Map<String, Object>) data
						.getData();
				activity.pageCount = (Integer) groupMap
						.get("createdGroupCount");
				// Any count of 1 or more blocks creation; 0 opens CreateCarGroupActivity with
				// request code 2.
				if (activity.pageCount >= 1) {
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
