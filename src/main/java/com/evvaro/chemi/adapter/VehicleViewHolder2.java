/*
 * Holds the brand and series views of one vehicle row, plus a checked flag that starts false.
 */
package com.evvaro.chemi.adapter;

import android.widget.TextView;

public class VehicleViewHolder2 {
	public TextView brandView;
	public TextView seriesView;
	public boolean checked = false;
}
