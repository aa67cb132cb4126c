/*
 * Row holder caching the single image view for ImageUrlAdapter2's recycled rows.
 */
package com.evvaro.chemi.adapter;

import android.widget.ImageView;

class ImageHolder {
	ImageView image;
}
