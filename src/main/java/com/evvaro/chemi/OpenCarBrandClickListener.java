/*
 * Opens the car brand picker for a result. Its reply comes back to this city activity tagged with
 * request code 51.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class OpenCarBrandClickListener implements OnClickListener {
	final RegistCityActivity activity;
	
	OpenCarBrandClickListener(RegistCityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(activity, RegistCarBrandActivity.class);
		activity.startActivityForResult(intent, 51);
	}
}
