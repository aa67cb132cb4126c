/*
 * Handles the result of forwarding the thread after forwardTask finishes. On code 1 it hides the
 * keyboard, toasts success, raises the repost count by one, reloads the repost list and closes the
 * reply panel with sendMode set to 0; other codes show the server's message.
 */
package com.evvaro.chemi;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

class RepostCallback2 implements InflateListener {

	final TeadeDetailsActivity activity;

	RepostCallback2(TeadeDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {
		ResponseData result = activity.forwardTask.getResult();
		if (result != null) {
			if (result.getCode() == 1) {
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				CustomToast.showToastMessage(activity, "转发成功!");
				Object remarkCount = result.getFirstItem();
				if (remarkCount != null) {
				}
				// The new count is computed on the client, e.g. 4 becomes 5, and written both to
				// the button and back to the thread so later reads agree.
				int repostCount = activity.thread.getRepostCount();
				repostCount++;
				activity.repostCountButton.setText(repostCount + "");
				activity.thread.setRepostCount(repostCount);
				if (activity.repostFragment != null) {
					activity.repostFragment.loadReferences();
				}
				activity.hideReplyPanel();
				activity.sendMode = 0;
			} else {
				CustomToast.showToastMessage(activity, result.getMessage());
			}
		}
	}

}
