/*
 * Opens ChezhuRenzhActivity for a result, so the reply comes back to the activity tagged with
 * request code 1.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;

class RenzhChezhuClickListener implements View.OnClickListener {
	final RenzhChezhuTequan activity;

	RenzhChezhuClickListener(RenzhChezhuTequan activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent chezhuRen = new Intent(activity, ChezhuRenzhActivity.class);
		activity.startActivityForResult(chezhuRen, 1);
	}
	
}
