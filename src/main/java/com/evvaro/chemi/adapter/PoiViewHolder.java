/*
 * Holds one PoiListAdapter row's title and distance views, stored as the row's tag.
 */
package com.evvaro.chemi.adapter;

import android.widget.TextView;

/**
 * POI列表项的ViewHolder
 */
class PoiViewHolder {
	TextView titleText;
	TextView distanceText;
	final PoiListAdapter adapter;

	PoiViewHolder(PoiListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
