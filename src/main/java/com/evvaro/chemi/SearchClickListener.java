/*
 * Starts a user search from the text in the activity's search box, or shows a toast when the box
 * is blank. Before searching it clears earlier matches, and CarFriendsCircleRefreshCallback gets
 * the result.
 */
package com.evvaro.chemi;

import android.view.View;
import android.view.View.OnClickListener;

import com.evvaro.chemi.task.UserSearchTask;
import com.evvaro.chemi.view.CustomToast;

class SearchClickListener implements OnClickListener {
	
	final AddCarFriendsActivity activity;

	SearchClickListener(AddCarFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String input = activity.searchInput.getText().toString();
		// trim() makes whitespace-only input count as blank, but the untrimmed text is what gets
		// searched.
		if (input == null || input.trim().equalsIgnoreCase("")) {
			CustomToast.showToastMessage(activity,
					"请输入轰轰号/昵称/车牌号进行搜索");
		} else {
			if (activity.matchedFriends != null) {
				activity.matchedFriends.clear();
			}
			activity.fetchTask = new UserSearchTask(
					activity.context, input,
					new CarFriendsCircleRefreshCallback(SearchClickListener.this));
			activity.fetchTask.execute();
		}
	}
}
