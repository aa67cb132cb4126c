/*
 * A tap on any photo item opens ViewPagerActivity with the thread's whole attachments list. The
 * tapped position is not passed, so the viewer receives no starting index.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class CarFriendsCirclePhotoItemClickListener implements
		AdapterView.OnItemClickListener {
	
	final CarFriendsCircleDetailActivity activity;
	
	CarFriendsCirclePhotoItemClickListener(CarFriendsCircleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		Intent intent = new Intent(activity, ViewPagerActivity.class);
		// The cast compiles for any list, but putExtra then needs the attachments object to be
		// Serializable at runtime, or a ClassCastException is thrown.
		intent.putExtra("imageList", (Serializable) activity.attachments);
		activity.startActivity(intent);

	}

}
