/*
 * Holds one GroupRoomSelectAdapter row's name view and radio button, stored as the row's tag.
 */
package com.evvaro.chemi.adapter;

import android.widget.RadioButton;
import android.widget.TextView;

public class SelectViewHolder {
	TextView nameText;
	public RadioButton checkBox;
	final GroupRoomSelectAdapter adapter;

	public SelectViewHolder(GroupRoomSelectAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
