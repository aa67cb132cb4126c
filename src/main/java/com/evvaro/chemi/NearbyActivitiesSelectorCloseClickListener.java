/*
 * Closes the filter selector and sends the current rangeTime, type and orderBy back under the same
 * extra keys the opener used.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;

class NearbyActivitiesSelectorCloseClickListener implements
		View.OnClickListener {
	final NearbyActivitiesSelectorActivity activity;

	NearbyActivitiesSelectorCloseClickListener(
			NearbyActivitiesSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent resultIntent = new Intent();
		resultIntent.putExtra("rangeTime", activity.rangeTime);
		resultIntent.putExtra("type", activity.type);
		resultIntent.putExtra("orderBy", activity.orderBy);
		// Result code 0 equals Activity.RESULT_CANCELED; the extras still travel with it.
		activity.setResult(0, resultIntent);
		activity.onBackPressed();
	}
}
