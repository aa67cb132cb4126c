/*
 * Click listener on a remote photo's delete icon; it passes the photo id and row position it was
 * built with to GroupPhotoAdapter.deletePhoto.
 */
package com.evvaro.chemi;

import android.view.View;

class PhotoDeleteClickListener implements View.OnClickListener {
	final GroupPhotoAdapter adapter;
	final String photoId;
	final int position;

	PhotoDeleteClickListener(GroupPhotoAdapter adapter, String photoId, int position) {
		this.adapter = adapter;
		this.photoId = photoId;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		adapter.deletePhoto(photoId, position);
	}
}
