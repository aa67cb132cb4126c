/*
 * A View.OnClickListener tied to a CarBrandActivity; its onClick body is empty, so a click takes
 * no action.
 */
package com.evvaro.chemi;

import android.view.View;

class CarBrandClickListener implements View.OnClickListener {

	final CarBrandActivity activity;

	CarBrandClickListener(CarBrandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}

}
