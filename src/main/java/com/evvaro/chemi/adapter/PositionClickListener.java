/*
 * Reports its bound position to the owning NiurenPagerAdapter's clickListener, which must be set
 * before a click arrives.
 */
package com.evvaro.chemi.adapter;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
	final NiurenPagerAdapter owner;
	final int position;
	
	PositionClickListener(NiurenPagerAdapter adapter, int position) {
		this.owner = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		this.owner.clickListener.onItemClick(position);
	}
	
}
