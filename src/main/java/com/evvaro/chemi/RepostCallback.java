/*
 * Handles the repost task result for the detail screen. On code 1 it hides the keyboard, toasts
 * success, raises the repost count by one, reloads the repost list, clears the input box and sets
 * commentMode to 0. Other codes toast the server message, and a null result does nothing.
 */
package com.evvaro.chemi;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

class RepostCallback implements InflateListener {
	final PictorialDetailsActivity activity;
	
	RepostCallback(PictorialDetailsActivity a) {
		activity = a;
	}
	
	@Override
	public void doInflate() {
		ResponseData resultResponse = activity.repostTask.getResult();
		if (resultResponse != null) {
			if (resultResponse.getCode() == 1) {
				InputMethodManager imm = (InputMethodManager)activity.getSystemService(
						Context.INPUT_METHOD_SERVICE);
				if (activity.getCurrentFocus() != null)
				imm.hideSoftInputFromWindow(
						activity.getCurrentFocus().getWindowToken(), 
						InputMethodManager.HIDE_NOT_ALWAYS);
				CustomToast.showToastMessage(activity, "转发成功!");
				Object infoId = resultResponse.getFirstItem();
				
				// The new count is computed locally, not read from the response. For example, 4
				// reposts become 5 in both the text and threadInfo.
				int repostCount = activity.threadInfo.getRepostCount() + 1;
				activity.repostCountText.setText("" + repostCount);
				activity.threadInfo.setRepostCount(repostCount);
				if (activity.repostFragment != null) {
					activity.repostFragment.loadReferences();
				}
				activity.resetCommentBox();
				activity.commentMode = 0;
			} else {
				CustomToast.showToastMessage(activity, resultResponse.getMessage());
			}
		}
	}
}
