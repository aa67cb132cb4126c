/*
 * Click listener that runs the group settings screen's back-press handling.
 */
package com.evvaro.chemi;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
	final GroupMasterSetActivity activity;

	BackClickListener2(GroupMasterSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
