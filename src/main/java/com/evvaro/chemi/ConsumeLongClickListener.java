/*
 * Swallows long clicks: returning true marks the event consumed, so no further long-press handling
 * runs.
 */
package com.evvaro.chemi;

import android.view.View;

class ConsumeLongClickListener implements View.OnLongClickListener {
	final EventDetailActivity activity;
	ConsumeLongClickListener(EventDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onLongClick(View v) {
		return true;
	}
}
