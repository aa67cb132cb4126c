/*
 * A tap anywhere in the photo grid opens ViewPagerActivity with the whole attachment list as the
 * "imageList" extra. The tapped index is not passed on.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {
	final PictorialDetailsActivity activity;
	
	PhotoItemClickListener(PictorialDetailsActivity a) {
		activity = a;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {	
		Intent intent = new Intent(activity, ViewPagerActivity.class);
		// The cast assumes attachments is a Serializable list type.
		intent.putExtra("imageList", (Serializable)activity.attachments);
		activity.startActivity(intent);
	}
}
