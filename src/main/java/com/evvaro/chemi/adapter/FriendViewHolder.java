/*
 * Holds the child views of one list_item_friend row, so FriendListAdapter looks them up once per
 * inflation and reuses them when the row is recycled.
 */
package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class FriendViewHolder {
	TextView headerText;

	ImageView avatarView;

	TextView nameView;

	TextView seriesNameView;

	ImageView brandLogo;

	TextView identityBadge;

	RelativeLayout brandLayout;

	TextView distanceView;

	TextView signatureView;

	TextView lastUpdateView;

	ImageView sexIcon;

	ImageView carCertIcon;

	ImageView niurenIcon;
}
