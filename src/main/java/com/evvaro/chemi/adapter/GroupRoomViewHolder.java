/*
 * Holds one GroupRoomListAdapter row's views, looked up once at inflation and stored as the row's
 * tag for reuse.
 */
package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 同好会列表项的ViewHolder
 */
class GroupRoomViewHolder {
	TextView sectionHeader;
	ImageView divider;
	ImageView avatar;
	TextView nameText;
	TextView memberCountText;
	TextView descriptionText;
	final GroupRoomListAdapter adapter;

	GroupRoomViewHolder(GroupRoomListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
