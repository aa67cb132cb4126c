package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * List项持有器
 * 
 */
class ListItemHolder {

	public ImageView iconView;
	public TextView titleText;
	public TextView subtitleText;
	public TextView contentText;
	TextView badgeText;
	public TextView timeText;

	TextView detailText;
}
