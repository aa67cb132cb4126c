/*
 * Validates the text and starts a trade submission, using activity.canCapture as a one-at-a-time
 * flag.
 */
package com.evvaro.chemi;

import android.text.TextUtils;
import android.view.View;

import com.evvaro.chemi.view.CustomToast;

/**
 * Title "submit" button of the trade writer: needs a text, and sends only once while a submit is
 * under way.
 */
class TeadeSubmitClickListener implements View.OnClickListener {
	final WriterTeadeActivity activity;

	TeadeSubmitClickListener(WriterTeadeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The text is trimmed, so text of only spaces counts as empty, and the trimmed text is
		// what gets submitted.
		String content = activity.contentEdit.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			CustomToast.showToastMessage(activity, "亲，不能提交空的哦~");
		} else if (activity.canCapture) {
			// canCapture doubles as the submit-in-progress guard; the upload callback resets it
			// after a failure.
			activity.canCapture = false;
			// The flag is cleared before submitTeade, so a second tap during the call is refused.
			activity.submitTeade(content);
		} else {
			CustomToast.showToastMessage(activity, "亲，正在提交中，请稍等......");
		}
	}
}
