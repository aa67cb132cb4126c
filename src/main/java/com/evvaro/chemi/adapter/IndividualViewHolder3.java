/*
 * Holds one person row's avatar, name and checkbox views for reuse.
 */
package com.evvaro.chemi.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class IndividualViewHolder3 {
	ImageView avatar; // 头像
	TextView nameText; // 昵称
	CheckBox checkBox; // 是否放到操作组里
}
