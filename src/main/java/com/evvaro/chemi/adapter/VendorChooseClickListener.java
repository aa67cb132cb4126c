/*
 * Each expanded occupation row gets its own listener that carries that row's position into the
 * picker intent. The picker is started from the adapter's activity.
 */
package com.evvaro.chemi.adapter;

import android.content.Intent;
import android.view.View;

import com.evvaro.chemi.RegistVendorActivity;

/**
 * Vendor line of an expanded occupation row: opens the vendor picker (request 10010), which hands
 * the row position back as "currentPosition".
 */
class VendorChooseClickListener implements View.OnClickListener {
	final OccupationAdapter adapter;
	final int position;

	VendorChooseClickListener(OccupationAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, RegistVendorActivity.class);
		intent.putExtra("currentPosition", position);
		// The result returns to that activity's onActivityResult with request code 10010, not to
		// the adapter.
		adapter.activity.startActivityForResult(intent, 10010);
	}
}
