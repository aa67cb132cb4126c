package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Plain field holder for a preview row; nothing in these files fills or reads it.
 */
class PreviewViewHolder {
	LinearLayout layout;
	TextView nameView;
	TextView timeView;
	ImageView avatar;
	ImageView imageView;
	TextView contentView;
	TextView titleView;
}
