/*
 * Handles the result of the activity's remark task. On code 1 it hides the keyboard, shows a
 * success toast, shows the returned remark count, reloads the comment fragment's list, clears the
 * input box and sets commentMode to 1. Any other code shows the server message, and a null result
 * does nothing.
 */
package com.evvaro.chemi;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

class CommentCallback implements InflateListener {
	final PictorialDetailsActivity activity;
	
	CommentCallback(PictorialDetailsActivity a) {
		activity = a;
	}
	
	@Override
	public void doInflate() {
		ResponseData resultResponse = activity.remarkTask.getResult();
		if (resultResponse != null) {
			if (resultResponse.getCode() == 1) {
				InputMethodManager imm = (InputMethodManager)activity.getSystemService(
						Context.INPUT_METHOD_SERVICE);
				// getCurrentFocus can return null, so the keyboard is only hidden when some view
				// holds focus.
				if (activity.getCurrentFocus() != null)
				imm.hideSoftInputFromWindow(
						activity.getCurrentFocus().getWindowToken(), 
						InputMethodManager.HIDE_NOT_ALWAYS);
				CustomToast.showToastMessage(activity, "评论成功!");
				Object remarkCount = resultResponse.getFirstItem();
				if (remarkCount != null) {
					activity.remarkCountText.setText(remarkCount.toString());
				}
				if (activity.commentFragment != null) {
					activity.commentFragment.loadRemarks();
				}
				activity.resetCommentBox();
				activity.commentMode = 1;
			} else {
				CustomToast.showToastMessage(activity, resultResponse.getMessage());
			}
		}
	}
}
