/*
 * Closes the image viewer activity when the attached view is clicked.
 */
package com.evvaro.chemi;

import android.view.View;
import android.view.View.OnClickListener;

class ViewPagerCloseListener implements OnClickListener {
	
	final ViewPagerActivity activity;

	ViewPagerCloseListener(ViewPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
