/*
 * Handles the back control by running the activity's normal back behaviour, the same as the system
 * back key.
 */
package com.evvaro.chemi;

import android.view.View;

class ChooseTeadeBackClickListener implements View.OnClickListener {
	ChooseTeadeBackClickListener(ChooseTeadeActivity arg0) {
		activity=arg0;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
	private ChooseTeadeActivity activity; 
}
