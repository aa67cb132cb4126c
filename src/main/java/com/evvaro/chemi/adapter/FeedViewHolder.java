/*
 * Holds the views of one feed row so a recycled row can be rebound without repeated findViewById
 * lookups; LikeToggleListener keeps one, and its callbacks update likeCountText and likeIcon after
 * a like or unlike succeeds. Fields are package-private so classes in this package set them
 * directly.
 */
package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvaro.chemi.view.MGridView;

public class FeedViewHolder {
	LinearLayout headerLayout;
	ImageView avatarView;
	TextView deleteText;
	TextView originText;
	TextView locationText;

	TextView creatorNameText;

	LinearLayout forwardLayout;
	ImageView likeIcon;
	TextView refInfoTitleText;
	TextView likeCountText;

	TextView titleText;

	TextView timeText;

	TextView remarkCountText;
	TextView repostCountText;

	LinearLayout likeLayout;
	TextView refContentText;
	MGridView forwardGrid;

	LinearLayout commentLayout;
	TextView addressText;
	ImageView commentIcon;
	LinearLayout replyLayout;
	TextView replyText;
	LinearLayout shareLayout;
	TextView contentText;
	ImageView shareIcon;

	MGridView imageGrid;
	LinearLayout attachmentLayout;
	ImageView attachmentIcon;
	TextView sourceText;

	ImageView moreIcon;
}
