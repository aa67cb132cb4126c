/*
 * Opens the photo picker when the tapped row is the last one and coverPhoto is in photos; with
 * four photos, only position 3 opens it.
 */
package com.evvaro.chemi;

import android.view.View;
import android.widget.AdapterView;

class GroupPhotoItemClickListener implements AdapterView.OnItemClickListener {
	final GroupPhoteManAgeActivity activity;

	GroupPhotoItemClickListener(GroupPhoteManAgeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		if (activity.photos.contains(activity.coverPhoto)) {
			if (activity.photos.size() - 1 == arg2) {
				activity.showPickerDialog();
			}
		}
	}
}
