/*
 * Click listener that treats position bitmaps.size() as the add cell and any lower position as a
 * picture index.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.util.SampledBitmapLoader;

/**
 * Photo grid of the writer: the cell after the last picture offers camera or gallery, a picture
 * opens the preview where it can be removed.
 */
class PictorialPhotoItemClickListener implements AdapterView.OnItemClickListener {
	final WriterHuaBaoActivity activity;

	PictorialPhotoItemClickListener(WriterHuaBaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == SampledBitmapLoader.bitmaps.size()) {
			activity.showPickerDialog();
		} else {
			Intent intent = new Intent(activity, PhotoActivity.class);
			// The preview receives the picture's index in bitmaps under "ID".
			intent.putExtra("ID", position);
			activity.startActivity(intent);
		}
	}
}
