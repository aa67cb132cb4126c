/*
 * CityAdapter.getView fills these fields once and stores the holder as the row view's tag for
 * reuse.
 */
package com.evvaro.chemi.adapter;

import android.widget.TextView;

/**
 * Cached widgets of a province row.
 */
class CityViewHolder {
	TextView nameText;
	TextView letterText;
	final CityAdapter adapter;

	CityViewHolder(CityAdapter adapter) {
		this.adapter = adapter;
	}
}
