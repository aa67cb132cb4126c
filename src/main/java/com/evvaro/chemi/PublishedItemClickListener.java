/*
 * Handles taps on the picture grid. The cell one past the last bitmap is the add cell and opens
 * the picker; any other cell opens PhotoActivity at its index. For example, with 3 bitmaps,
 * positions 0 to 2 preview and position 3 adds.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.util.SampledBitmapLoader;

class PublishedItemClickListener implements AdapterView.OnItemClickListener {
	final PublishedActivity activity;
	
	PublishedItemClickListener(PublishedActivity a) {
		activity = a;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == SampledBitmapLoader.bitmaps.size()) {
			activity.showPickerDialog();
		} else {
			Intent intent = new Intent(activity, PhotoActivity.class);
			intent.putExtra("ID", position);
			activity.startActivity(intent);
		}
	}
}
