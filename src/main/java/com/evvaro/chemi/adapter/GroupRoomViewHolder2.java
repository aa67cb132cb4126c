/*
 * Child views of one chatroom row; bindHolderViews fills them in and fillRow writes them on each
 * bind.
 */
package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GroupRoomViewHolder2 {

	ImageView avatar;
	TextView nameText;
	TextView memberCountText;
	TextView descriptionText;
	TextView distanceText;
	ImageView statusIcon;

	GroupRoomViewHolder2() {
	}
}
