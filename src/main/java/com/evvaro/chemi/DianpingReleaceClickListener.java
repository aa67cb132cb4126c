/*
 * Passes a click on its view to the review-release activity's submit method.
 */
package com.evvaro.chemi;

import android.view.View;

class DianpingReleaceClickListener implements View.OnClickListener {
	final DianpingReleaceActivity activity;

	DianpingReleaceClickListener(DianpingReleaceActivity outerObj) {
		activity = outerObj;
	}

	@Override
	public void onClick(View v) {
		activity.submit();
	}
}
