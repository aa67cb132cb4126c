/*
 * Holds a grid cell's ImageView so that UploadPhotoGridAdapter can reuse it through the view tag.
 */
package com.evvaro.chemi;

import android.widget.ImageView;

	public class PhotoViewHolder {
		public ImageView imageView;
		final UploadPhotoGridAdapter adapter;
		public PhotoViewHolder(UploadPhotoGridAdapter adapter) {
			this.adapter = adapter;
		}
	};
