/*
 * Caches a grid cell's ImageView so getView can reuse it without another lookup.
 */
package com.evvaro.chemi;

import android.widget.ImageView;

public class ViewHolder2 {
	final PhotoGridAdapter2 adapter;
	public ImageView imageView;

	public ViewHolder2(PhotoGridAdapter2 adapter) {
		this.adapter = adapter;
	}
}
