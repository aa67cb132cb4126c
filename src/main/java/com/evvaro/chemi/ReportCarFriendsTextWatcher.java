/*
 * Relays every nickname edit to the report screen's handler and keeps no state of its own.
 */
package com.evvaro.chemi;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Asks the handler to refresh the character count after every edit of the nickname.
 */
class ReportCarFriendsTextWatcher implements TextWatcher {
	final ReportCarFriendsActivity activity;

	ReportCarFriendsTextWatcher(ReportCarFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Sent after deletes and pastes as well as typing; message 0 is the only one used here.
		activity.handler.sendEmptyMessage(0);
	}
}
