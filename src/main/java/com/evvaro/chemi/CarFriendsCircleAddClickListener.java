/*
 * When the listened view is clicked, starts PublishedActivity from CarFriendsCircleActivity,
 * passing contentType 0 as an intent extra.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;

class CarFriendsCircleAddClickListener implements View.OnClickListener {

	final CarFriendsCircleActivity activity;

	CarFriendsCircleAddClickListener(CarFriendsCircleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				PublishedActivity.class);
		intent.putExtra("contentType", 0);
		activity.startActivity(intent);

	}

}
