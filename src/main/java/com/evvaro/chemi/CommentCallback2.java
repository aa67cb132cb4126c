/*
 * Handles the result of posting a comment on the detail screen by reading commentTask's response
 * after it finishes. On code 1 it hides the keyboard, shows a success toast, shows the returned
 * remark count, reloads the comment list and closes the reply panel; any other code shows the
 * server's message.
 */
package com.evvaro.chemi;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

class CommentCallback2 implements InflateListener {

	final TeadeDetailsActivity activity;

	CommentCallback2(TeadeDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {
		ResponseData result = activity.commentTask.getResult();
		// A null result means no response came back, and the callback then changes nothing on
		// screen.
		if (result != null) {
			if (result.getCode() == 1) {
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				// The keyboard is hidden only when a view currently has focus.
				if (activity.getCurrentFocus() != null)
				imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				CustomToast.showToastMessage(activity, "评论成功!");
				Object remarkCount = result.getFirstItem();
				if (remarkCount != null) {
					activity.remarkCountButton
							.setText(remarkCount.toString());
				}
				if (activity.commentFragment != null) {
					activity.commentFragment.loadRemarks();
				}
				activity.hideReplyPanel();
				activity.sendMode = 1;
			} else {
				CustomToast.showToastMessage(activity, result.getMessage());
			}
		}
	}

}
