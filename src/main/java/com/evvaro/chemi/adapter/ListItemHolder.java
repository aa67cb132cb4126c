/*
 * Plain holder for one list row's avatar view and its name, signature, subscription, letter,
 * fan-count and article-count text views.
 */
package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * List项持有器
 * 
 */
class ListItemHolder {

	public ImageView avatarView;
	public TextView nameText;
	public TextView signatureText;
	public TextView subscribeText;
	TextView letterText;
	public TextView fansCountText;

	TextView articleCountText;
}
