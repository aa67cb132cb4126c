/*
 * Holds the views of one occupation row so the adapter finds them once per inflated row; adapter
 * ties the holder back to the OccupationAdapter that built it.
 */
package com.evvaro.chemi.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import com.evvaro.chemi.view.ExpandableLayout;

/**
 * Cached views of an occupation row: the name, its check mark and the fold-out panel that holds
 * the vendor choice. Kept as the row's tag; the row click listener reads it.
 */
public class OccupationViewHolder {
	public TextView nameText;
	public CheckBox checkBox;
	public ExpandableLayout expandLayout;
	public TextView vendorText;
	final OccupationAdapter adapter;

	OccupationViewHolder(OccupationAdapter adapter) {
		this.adapter = adapter;
	}
}
