/*
 * Click listener that closes the search activity by finishing it.
 */
package com.evvaro.chemi;

import android.view.View;

class SearchAllCloseListener implements View.OnClickListener {
	final HomeSearchAllActivity activity;

	SearchAllCloseListener(HomeSearchAllActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
}
