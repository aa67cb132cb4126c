/*
 * Click listener that runs the notice screen's back-press handling.
 */
package com.evvaro.chemi;

import android.view.View;

class NoticeBackClickListener implements View.OnClickListener {
	final GroupNoticeActivity activity;
	NoticeBackClickListener(GroupNoticeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
