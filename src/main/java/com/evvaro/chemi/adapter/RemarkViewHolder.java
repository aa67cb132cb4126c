/*
 * Caches the avatar, name, time and content views of a remark row, filled once when RemarkAdapter
 * inflates the row.
 */
package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached views of one remark row of RemarkAdapter.
 */
class RemarkViewHolder {
	ImageView avatarImage;
	TextView nameText;
	TextView timeText;
	TextView contentText;
	final RemarkAdapter adapter;

	RemarkViewHolder(RemarkAdapter adapter) {
		this.adapter = adapter;
	}
}
