/*
 * Holds one field per view of a feed row, set once when the row is inflated. Through adapter, code
 * that holds only the holder can also reach the ThreadFeedAdapter that built the row.
 */
package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Cached views of one feed row of ThreadFeedAdapter, kept as the row's tag; the like listener and
 * its callbacks update the like icon and count through it.
 */
class ThreadFeedViewHolder {
	ImageView image;
	TextView titleText;
	TextView themeText;
	TextView issueText;
	TextView creatorText;
	TextView timeText;
	TextView likeCountText;
	TextView remarkCountText;
	LinearLayout operationBox;
	ImageView likeIcon;
	final ThreadFeedAdapter adapter;

	ThreadFeedViewHolder(ThreadFeedAdapter adapter) {
		this.adapter = adapter;
	}
}
