/*
 * Holds one attachment cell's image and clickable container, stored as the inflated view's tag.
 */
package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

class AttachmentViewHolder {
	ImageView imageView;
	LinearLayout container;
	final AttachmentAdapter owner;
	
	AttachmentViewHolder(AttachmentAdapter owner){
		this.owner = owner;
	}
}
