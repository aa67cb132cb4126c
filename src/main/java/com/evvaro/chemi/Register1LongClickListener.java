/*
 * Swallows long clicks: returning true marks the event consumed, so no other long-press action
 * runs.
 */
package com.evvaro.chemi;

import android.view.View;
import android.view.View.OnLongClickListener;

class Register1LongClickListener implements OnLongClickListener {
	final Register1Activity activity;
	
	Register1LongClickListener(Register1Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onLongClick(View v) {
		return true;
	}
}
