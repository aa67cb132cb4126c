/*
 * Runs after every edit of the CommonGroupChatActivity input, so exactly one of send and more is
 * visible.
 */
package com.evvaro.chemi;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the send button while the input holds text, and the "more" toggle while it is empty.
 */
class GroupChatInputWatcher implements TextWatcher {
	final CommonGroupChatActivity activity;

	GroupChatInputWatcher(CommonGroupChatActivity activity) {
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
		// This checks the raw length, so a single space already shows the send button.
		if (s.length() > 0) {
			activity.sendButton.setVisibility(View.VISIBLE);
			activity.moreToggle.setVisibility(View.GONE);
		} else {
			activity.sendButton.setVisibility(View.GONE);
			activity.moreToggle.setVisibility(View.VISIBLE);
		}
	}
}
