/*
 * Back-button handler for BrowsePhotoActivity; any click finishes the activity and returns to the
 * previous screen.
 */
package com.evvaro.chemi;

import android.view.View;

class BrowsePhotoBackListener implements View.OnClickListener {

	final BrowsePhotoActivity activity;

	BrowsePhotoBackListener(BrowsePhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
