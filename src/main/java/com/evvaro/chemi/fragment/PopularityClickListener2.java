/*
 * Opens the popularity list from NearbyFragment with request code 1, so its result comes back to
 * that fragment's onActivityResult.
 */
package com.evvaro.chemi.fragment;

import android.content.Intent;
import android.view.View;

import com.evvaro.chemi.PopularitylistActivity;

class PopularityClickListener2 implements View.OnClickListener {


	final NearbyFragment owner;

	PopularityClickListener2(NearbyFragment nearbyfragment2) {
		owner = nearbyfragment2;
	}

	@Override
	public void onClick(View v) {
		owner.startActivityForResult(new Intent(owner.getActivity(), PopularitylistActivity.class), 1);
	}
}
