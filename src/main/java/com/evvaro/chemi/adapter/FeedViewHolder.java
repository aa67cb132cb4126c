package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvaro.chemi.view.MGridView;

/**
 * Views of one feed row, filled once on inflate and reused when the row is recycled.
 */
public class FeedViewHolder {
	LinearLayout headerLayout;
	ImageView avatarView;
	TextView nameText;
	TextView originText;
	TextView timeText;

	TextView signatureText;

	LinearLayout forwardLayout;
	ImageView likeIcon;
	TextView likeText;
	TextView letterLabel;

	TextView titleText;

	TextView contentText;

	TextView articleCountText;
	TextView fansCountText;

	LinearLayout likeLayout;
	TextView countText;
	MGridView forwardGrid;

	LinearLayout commentLayout;
	TextView commentText;
	ImageView commentIcon;
	LinearLayout replyLayout;
	TextView replyText;
	LinearLayout shareLayout;
	TextView shareText;
	ImageView shareIcon;

	MGridView imageGrid;
	LinearLayout attachmentLayout;
	ImageView attachmentIcon;
	TextView sourceText;

	ImageView moreIcon;
}
