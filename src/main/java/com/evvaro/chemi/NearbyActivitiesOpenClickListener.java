/*
 * Opens the activity filter selector with the current rangeTime, type and orderBy, so it starts
 * from the present choices; request code 0 identifies the reply.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;

class NearbyActivitiesOpenClickListener implements
		View.OnClickListener {
	final NearbyActivitiesActivity activity;

	NearbyActivitiesOpenClickListener(NearbyActivitiesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent selectorIntent = new Intent(activity,
				NearbyActivitiesSelectorActivity.class);
		selectorIntent.putExtra("rangeTime", activity.rangeTime);
		selectorIntent.putExtra("type", activity.type);
		selectorIntent.putExtra("orderBy", activity.orderBy);
		activity.startActivityForResult(selectorIntent, 0);
	}
}
