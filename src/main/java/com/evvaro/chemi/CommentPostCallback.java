/*
 * Completion step for a comment posted from PingLunActivity, reached through the click listener
 * that started commentTask. Code 1 hides the keyboard, shows a success toast, sets result code 3
 * and finishes the activity. Any other code shows the server message, and a null result is
 * ignored.
 */
package com.evvaro.chemi;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

class CommentPostCallback implements InflateListener {
	final CommentSubmitClickListener owner;
	
	CommentPostCallback(CommentSubmitClickListener c) {
		owner = c;
	}
	
	@Override
	public void doInflate() {
		ResponseData resultResponse = owner.activity.commentTask.getResult();
		if (resultResponse != null) {
			if (resultResponse.getCode() == 1) {
				InputMethodManager imm = (InputMethodManager)owner.activity.getSystemService(
						Context.INPUT_METHOD_SERVICE);
				// The keyboard is hidden before finishing, when a view currently has focus.
				if (owner.activity.getCurrentFocus() != null)
				imm.hideSoftInputFromWindow(
						owner.activity.getCurrentFocus().getWindowToken(), 
						InputMethodManager.HIDE_NOT_ALWAYS);
				CustomToast.showToastMessage(owner.activity, "评论成功!");
				// The result is set before finish, so a caller that started this activity for a
				// result receives code 3.
				owner.activity.setResult(3);
				owner.activity.finish();
			} else {
				CustomToast.showToastMessage(owner.activity, resultResponse.getMessage());
			}
		}
	}
	
}
