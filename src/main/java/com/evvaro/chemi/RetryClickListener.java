/*
 * Click handler that only calls showPopupDialog on the popularity screen.
 */
package com.evvaro.chemi;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final PopularitylistActivity activity;
	
	RetryClickListener(PopularitylistActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View view) {
		activity.showPopupDialog();
	}
}
