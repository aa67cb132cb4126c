package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Plain field holder for a preview row.
 */
class PreviewViewHolder {
	LinearLayout layout;
	TextView rankText;
	TextView timeView;
	ImageView dividerView;
	ImageView trendIcon;
	TextView seriesNameText;
	TextView remarkCountText;
}
