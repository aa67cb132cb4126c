/*
 * Opens the search screen with request code 1; the search screen's click listener returns carLevel
 * and priceRangeId with result 2.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;

class DianpingMoreCareSearchClickListener implements View.OnClickListener {
	final DianpingMoreCareActivity activity;

	DianpingMoreCareSearchClickListener(DianpingMoreCareActivity outerObj) {
		activity = outerObj;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, DianpingSearchActivity.class);
		activity.startActivityForResult(intent, 1);
	}
}
