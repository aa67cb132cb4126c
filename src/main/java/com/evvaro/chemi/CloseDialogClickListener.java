/*
 * Closes the dialog held by EventDetailActivity when the bound view is clicked.
 */
package com.evvaro.chemi;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {
	final EventDetailActivity activity;
	CloseDialogClickListener(EventDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}
}
