/*
 * Dismisses EventDetailActivity's dialog on click, and does nothing else with the activity or the
 * clicked view.
 */
package com.evvaro.chemi;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
	final EventDetailActivity activity;
	DialogDismissClickListener(EventDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
			activity.dialog.dismiss();
		
	}
}
