/*
 * Opens PopularitylistActivity from the adapter's context when any user head is clicked; the
 * clicked view and its position are not used.
 */
package com.evvaro.chemi.adapter;

import android.content.Intent;
import android.view.View;

import com.evvaro.chemi.PopularitylistActivity;

class PopularityListClickListener implements View.OnClickListener {
	final UserHeadAdapter adapter;
	
	PopularityListClickListener(UserHeadAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		Intent i = new Intent(adapter.context, PopularitylistActivity.class);
		adapter.context.startActivity(i);
	}
	
}
