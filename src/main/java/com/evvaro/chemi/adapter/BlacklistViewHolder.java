/*
 * Holds one blacklist row's views plus its adapter, so the unban reply handler can restyle that
 * row's button.
 */
package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class BlacklistViewHolder {
	ImageView avatar;
	TextView name;
	TextView unbanButton;
	
	final BlacklistAdapter owner;
	
	BlacklistViewHolder(BlacklistAdapter adapter) {
		this.owner = adapter;
	}
	
}
