/*
 * Caches the logo, name and letter-header views of one car-brand row, so getView can find them
 * again from the row's tag.
 */
package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CarBrandViewHolder2{
	ImageView logoView;
	TextView nameView;
	TextView letterView;
	final CarBrandAdapter2 adapter;

	CarBrandViewHolder2(CarBrandAdapter2 adapter) {
		this.adapter = adapter;
	}
}
