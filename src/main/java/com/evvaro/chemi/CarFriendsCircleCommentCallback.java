/*
 * Completes a comment submission on the detail screen. On code 1 it hides the keyboard, confirms,
 * refreshes the comment fragment, clears the input and sets sendMode to 1. Other codes show the
 * server message, and a null response is ignored.
 */
package com.evvaro.chemi;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

/**
 * Reads commentTask; the remark count comes from the response's first
 * item.
 */
class CarFriendsCircleCommentCallback implements InflateListener {

	final CarFriendsCircleDetailActivity activity;

	CarFriendsCircleCommentCallback(CarFriendsCircleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {

		ResponseData responseData = activity.commentTask.getResult();
		if (responseData != null) {
			if (responseData.getCode() == 1) {
				InputMethodManager manager = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// The keyboard is hidden only when a view currently has focus.
				if (activity.getCurrentFocus() != null)
				manager.hideSoftInputFromWindow(activity.getCurrentFocus()
						.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				CustomToast.showToastMessage(activity, "评论成功!");

				Object obj = responseData.getFirstItem();
				if (obj != null) {
					activity.remarkTab.setText(obj.toString());
				}
				// The fragment reload is skipped while commentFragment is null.
				if (activity.commentFragment != null) {
					activity.commentFragment.loadRemarks();
				}
				
				activity.clearComment();

				// A successful comment leaves sendMode at 1, while the repost callback sets it to
				// 0.
				activity.sendMode = 1;

			} else {
				CustomToast.showToastMessage(activity, responseData.getMessage());
			}

		}
	}

}
