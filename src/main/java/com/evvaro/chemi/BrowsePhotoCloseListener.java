/*
 * Close handler for BrowsePhotoActivity; a click finishes the activity, the same effect as the
 * back listener.
 */
package com.evvaro.chemi;

import android.view.View;

class BrowsePhotoCloseListener implements View.OnClickListener {

	final BrowsePhotoActivity activity;

	BrowsePhotoCloseListener(BrowsePhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
