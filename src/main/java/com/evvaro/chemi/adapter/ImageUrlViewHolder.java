/*
 * Holds the single thumbnail view of an ImageUrlAdapter row, kept in the row's tag.
 */
package com.evvaro.chemi.adapter;

import android.widget.ImageView;

class ImageUrlViewHolder {
	ImageView imageView;
}
