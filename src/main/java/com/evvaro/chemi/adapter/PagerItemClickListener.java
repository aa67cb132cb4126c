/*
 * Forwards a click on a group page to the adapter's callback with the page position;
 * setItemClickListener must have been called first.
 */
package com.evvaro.chemi.adapter;

import android.view.View;

class PagerItemClickListener implements View.OnClickListener {

	private final int position;

	private final NiuyuPagerAdapter adapter;

	PagerItemClickListener(NiuyuPagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onItemClick(position);
	}
}
