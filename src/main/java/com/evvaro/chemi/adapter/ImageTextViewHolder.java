/*
 * Caches a row's image and text views, together with the ShareAdapter that built it.
 */
package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class ImageTextViewHolder {
	public ImageView image;
	public TextView text;
	final ShareAdapter adapter;

	public ImageTextViewHolder(ShareAdapter adapter) {
		this.adapter = adapter;
	}
}
