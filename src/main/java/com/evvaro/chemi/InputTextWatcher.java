/*
 * Toggles OfficalGroupChatActivity's send and additional-panel buttons after each edit of the chat
 * input.
 */
package com.evvaro.chemi;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the send button while the input holds text, and the additional-panel button while it is
 * empty.
 */
class InputTextWatcher implements TextWatcher {
	final OfficalGroupChatActivity activity;

	InputTextWatcher(OfficalGroupChatActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only afterTextChanged acts. The two other callbacks are required by TextWatcher and left
	 * empty.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Deciding on the final length alone means typing, pasting and clearing all end in the
		// right state.
		if (s.length() > 0) {
			activity.sendButton.setVisibility(View.VISIBLE);
			activity.additionalButton.setVisibility(View.GONE);
		} else {
			activity.sendButton.setVisibility(View.GONE);
			activity.additionalButton.setVisibility(View.VISIBLE);
		}
	}
}
