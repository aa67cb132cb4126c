/*
 * Holds a hobby row's label view and the adapter that created it.
 */
package com.evvaro.chemi.adapter;

import android.widget.TextView;

/**
 * 爱好选项持有器
 * 
 */
class HobbyViewHolder {

	final HobbyAdapter owner;
	TextView labelText;

	HobbyViewHolder(HobbyAdapter hobbyAdapter) {
		owner = hobbyAdapter;
	}
}
