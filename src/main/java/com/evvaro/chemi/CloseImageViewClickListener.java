/*
 * Finishes GroupImageViewPageActivity whenever the view it is attached to is clicked.
 */
package com.evvaro.chemi;

import android.view.View;

class CloseImageViewClickListener implements View.OnClickListener {
	final GroupImageViewPageActivity activity;
	CloseImageViewClickListener(GroupImageViewPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
