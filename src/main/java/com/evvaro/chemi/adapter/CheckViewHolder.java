/*
 * Holds one GroupRoomCheckAdapter row's views, looked up once at inflation and kept as the row's
 * tag so recycled rows skip the lookups.
 */
package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

public class CheckViewHolder {
	ImageView avatar;
	public RadioButton checkBox;
	TextView nameText;
	TextView countText;
	final GroupRoomCheckAdapter adapter;

	public CheckViewHolder(GroupRoomCheckAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
