/*
 * Caches the brand, series, certification and default-icon views of one vehicle row for
 * VehicleListAdapter.
 */
package com.evvaro.chemi;

import android.widget.ImageView;
import android.widget.TextView;

class VehicleViewHolder {
	TextView brandView;
	TextView seriesView;
	TextView certifiedView;
	ImageView defaultIcon;

	final VehicleListAdapter adapter;

	VehicleViewHolder(VehicleListAdapter vehicleListAdapter) {
		this.adapter = vehicleListAdapter;
	}
}
