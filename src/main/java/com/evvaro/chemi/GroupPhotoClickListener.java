/*
 * Click listener that only calls uploadSelected on the group photo activity.
 */
package com.evvaro.chemi;

import android.view.View;

class GroupPhotoClickListener implements View.OnClickListener {
	final GroupPhoteManAgeActivity activity;

	GroupPhotoClickListener(GroupPhoteManAgeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.uploadSelected();
	}
}
