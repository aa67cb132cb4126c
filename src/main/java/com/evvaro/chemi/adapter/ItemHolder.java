/*
 * Holds a row's label text, together with the CarSeriesAdapter that created it.
 */
package com.evvaro.chemi.adapter;

import android.widget.TextView;

class ItemHolder {

	final CarSeriesAdapter adapter;
	/**
	 * 汽车类型
	 */
	TextView labelText;

	ItemHolder(CarSeriesAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
