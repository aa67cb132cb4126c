/*
 * Keeps a series cell's cover image and name views, attached as the cell's tag.
 */
package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SeriesViewHolder {
	ImageView coverView;
	TextView nameText;
	final SeriesAdapter owner;
	
	SeriesViewHolder(SeriesAdapter owner){
		this.owner = owner;
	}
}
