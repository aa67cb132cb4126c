/*
 * Opens ImageGridActivity when a picture bucket is clicked. The click position indexes
 * activity.pictures directly, so the list rows must keep that list's order.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import java.io.Serializable;

class TestPicItemClickListener implements OnItemClickListener {
	final TestPicActivity activity;

	TestPicItemClickListener(TestPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The Serializable cast below throws ClassCastException unless the bucket's image list
		// object is Serializable at runtime.
		Intent intent = new Intent(activity, ImageGridActivity.class);
		intent.putExtra("type", activity.pickType);
		// The clicked bucket's images are passed as "imagelist", along with the activity's pick
		// type.
		intent.putExtra("imagelist", (Serializable) activity.pictures.get(position).images);
		activity.startActivity(intent);
	}
}
