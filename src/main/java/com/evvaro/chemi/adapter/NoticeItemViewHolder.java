/*
 * Holds one inbox row's avatar, title, unread badge, time and content views, plus the adapter that
 * made it.
 */
package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class NoticeItemViewHolder {

	final NoticeListAdapter adapter;
	ImageView avatar;
	TextView titleText;
	TextView badgeText;
	TextView timeText;
	TextView contentText;

	NoticeItemViewHolder(NoticeListAdapter adapter) {
		this.adapter = adapter;
	}
}
