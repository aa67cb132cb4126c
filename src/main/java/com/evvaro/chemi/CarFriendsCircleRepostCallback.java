/*
 * Completes a repost from the detail screen. On code 1 it hides the keyboard, confirms, updates
 * repostTab and the thread's count, reloads repostFragment, clears the input and sets sendMode to
 * 0. Other codes show the message in a toast, and a null response does nothing.
 */
package com.evvaro.chemi;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

/**
 * Reads repostTask; the counter is raised by one on the client.
 */
class CarFriendsCircleRepostCallback implements InflateListener {

	final CarFriendsCircleDetailActivity activity;

	CarFriendsCircleRepostCallback(CarFriendsCircleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {

		ResponseData responseData = activity.repostTask.getResult();
		if (responseData != null) {
			if (responseData.getCode() == 1) {
				InputMethodManager manager = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// Without a focused view there is no window token to pass, so the call to hide the
				// keyboard is skipped.
				if (activity.getCurrentFocus() != null)
				manager.hideSoftInputFromWindow(activity.getCurrentFocus()
						.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				CustomToast.showToastMessage(activity, "转发成功!");

				Object obj = responseData.getFirstItem();
				if (obj == null) {

				}

				// A thread with 4 reposts shows 5 on the tab and stores 5 back on the thread, so
				// the next repost counts from 5.
				int count = activity.thread.getRepostCount() + 1;
				activity.repostTab.setText(count + "");
				activity.thread.setRepostCount(count);
				if (activity.repostFragment != null) {
					activity.repostFragment.loadReferences();
				}

				activity.clearComment();
				activity.sendMode = 0;

			} else {
				CustomToast.showToastMessage(activity, responseData.getMessage());
			}

		}
	}

}
