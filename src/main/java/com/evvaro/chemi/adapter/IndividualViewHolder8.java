/*
 * Caches one selectable row's avatar, name, section label and checkbox, plus the
 * IndividualSelectAdapter that created it.
 */
package com.evvaro.chemi.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class IndividualViewHolder8 {
	ImageView image;
	TextView name;
	TextView sortLetters;
	CheckBox checkBox;
	
	final IndividualSelectAdapter adapter;
	
	IndividualViewHolder8(IndividualSelectAdapter adapter){
		this.adapter = adapter;
	}
	
}
