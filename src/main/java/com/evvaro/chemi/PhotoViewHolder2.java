/*
 * View holder kept in a row's tag by GroupPhotoAdapter, holding that row's picture and delete icon
 * views.
 */
package com.evvaro.chemi;

import android.widget.ImageView;

public class PhotoViewHolder2 {
	final GroupPhotoAdapter adapter;
	public ImageView image;
	public ImageView deleteIcon;

	public PhotoViewHolder2(GroupPhotoAdapter adapter) {
		this.adapter = adapter;
	}
}
