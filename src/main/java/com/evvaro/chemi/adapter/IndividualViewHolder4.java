/*
 * Holds the views of one individual row. getView looks them up once and reuses them through the
 * row's tag whenever the list recycles that row for another entry.
 */
package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 车友列表的子控件ViewHolder
 * 
 */
class IndividualViewHolder4 {

	TextView titleText;
	ImageView avatarImage;
	TextView nameText;
	ImageView sexImage;
	ImageView niurenImage;
	RelativeLayout infoLayout;
	ImageView badgeImage;
	TextView subtitleText;
	TextView signatureText;
	TextView distanceText;
	TextView updateTimeText;
	ImageView certImage; // 认证图标
	ImageView redManImage; // 红人图标
	ImageView carOwnerImage; // 车主图标
	TextView extraText;
	TextView occupationText;
	RelativeLayout occupationLayout;

}
