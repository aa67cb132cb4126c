/*
 * Returns the current filter to the caller under the key "individual4search" with RESULT_OK, then
 * finishes FilterActivity; the caller receives it in onActivityResult.
 */
package com.evvaro.chemi;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ReturnFilterResultClickListener implements View.OnClickListener {
	final FilterActivity  activity;
	ReturnFilterResultClickListener(FilterActivity  activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent data = new Intent();
		data.putExtra("individual4search", activity.filter);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
