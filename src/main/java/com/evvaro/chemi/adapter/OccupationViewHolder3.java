/*
 * Holds one occupation row's name text and the OccupationAdapter3 that created it.
 */
package com.evvaro.chemi.adapter;

import android.widget.TextView;

public class OccupationViewHolder3 {

	public TextView nameText;
	
	final OccupationAdapter3 adapter;
	
	public OccupationViewHolder3(OccupationAdapter3 adapter) {
		this.adapter = adapter;
	}
	
}
