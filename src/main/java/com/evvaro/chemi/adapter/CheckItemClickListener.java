/*
 * Forwards a row click with its bound position to the adapter's itemListener, which must be set
 * through setItemListener before any row is clicked.
 */
package com.evvaro.chemi.adapter;

import android.view.View;

class CheckItemClickListener implements View.OnClickListener {
	final IndividualSelectAdapter adapter;
	final int position;
	
	CheckItemClickListener(IndividualSelectAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		adapter.itemListener.onItemSelected(position);
	}
	
}
