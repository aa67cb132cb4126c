/*
 * Holds one IndividualListAdapter row's views, looked up once at inflation and stored as the row's
 * tag. getView fills its text and icons and changes their visibility on each bind.
 */
package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 用户列表项的ViewHolder
 */
class IndividualViewHolder {
	TextView sectionHeader;
	ImageView redManIcon;
	ImageView avatar;
	TextView nameText;
	ImageView sexIcon;
	ImageView niuRenIcon;
	TextView identityBadge;
	RelativeLayout badgeContainer;
	ImageView extraIcon;
	TextView extraText;
	TextView signatureText;
	TextView distanceText;
	TextView lastActiveText;
	ImageView occupationCertIcon;
	ImageView carOwnerCertIcon;
	ImageView divider;
	TextView occupationText;
	RelativeLayout occupationContainer;	
	final IndividualListAdapter adapter;

	IndividualViewHolder(IndividualListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
