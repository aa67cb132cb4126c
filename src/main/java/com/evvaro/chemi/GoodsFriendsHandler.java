/*
 * Shows the friend list of GoodsFriendListActivity, whatever the message code: with entries it
 * hides contentLayout and fills the list, and without any it shows contentLayout.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvaro.chemi.adapter.FriendListAdapter;

class GoodsFriendsHandler extends Handler {
	final GoodsFriendListActivity activity;
	GoodsFriendsHandler(GoodsFriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.friends.size() > 0) {
			activity.contentLayout.setVisibility(View.GONE);
			
			// The first non-empty render creates the adapter and closes a loading dialog if one is
			// showing; later renders only call updateData.
			if (activity.friendsAdapter == null) {
				if(activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
					activity.loadingDialog.dismiss();
				}
				
				activity.friendsAdapter = new FriendListAdapter(activity,
							activity.friends);
				activity.friendsList.setAdapter(activity.friendsAdapter);
			} else {
				activity.friendsAdapter.updateData(activity.friends);
			}
		} else {
			activity.contentLayout.setVisibility(View.VISIBLE);
		}
		super.handleMessage(msg);
	}
}
