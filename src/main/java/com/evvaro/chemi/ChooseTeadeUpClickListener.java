/*
 * Handles the up control exactly like back, by calling the activity's onBackPressed.
 */
package com.evvaro.chemi;

import android.view.View;

class ChooseTeadeUpClickListener implements View.OnClickListener {
	ChooseTeadeUpClickListener(ChooseTeadeActivity arg0) {
		activity=arg0;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
	 private ChooseTeadeActivity activity;
}
