/*
 * Passes the click to YaoQingNewMemberActivity.sendInvitation, which does all the work; the
 * clicked view is ignored.
 */
package com.evvaro.chemi;

import android.view.View;

/**
 * Title "complete" button: invites the members ticked in the list.
 */
class ConfirmInviteClickListener implements View.OnClickListener {
	final YaoQingNewMemberActivity activity;

	ConfirmInviteClickListener(YaoQingNewMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendInvitation();
	}
}
