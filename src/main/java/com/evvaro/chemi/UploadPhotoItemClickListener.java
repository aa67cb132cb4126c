/*
 * A click on the trailing add cell, whose position equals the bitmap count, opens the picker
 * dialog. A click on any other cell opens PhotoActivity with that position as "ID", an index into
 * the shared bitmap list.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.evvaro.chemi.util.SampledBitmapLoader;

class UploadPhotoItemClickListener implements OnItemClickListener {
	
	final UploadingPhoteActivity activity;

	UploadPhotoItemClickListener(UploadingPhoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position == SampledBitmapLoader.bitmaps.size()) {
			activity.showPickerDialog();
		} else {
			Intent intent = new Intent(activity, PhotoActivity.class);
			intent.putExtra("ID", position);
			activity.startActivity(intent);
		}
	}
}
