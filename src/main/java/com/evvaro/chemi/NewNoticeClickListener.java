/*
 * Opens the new notice screen for this room, passing roomId as a string extra, and waits for its
 * result under request code 1.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;

class NewNoticeClickListener implements View.OnClickListener {
	final GroupNoticeActivity activity;

	NewNoticeClickListener(GroupNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, NewNoticeActivity.class);
		intent.putExtra("roomId", activity.roomId + "");
		activity.startActivityForResult(intent, 1);
	}
}
