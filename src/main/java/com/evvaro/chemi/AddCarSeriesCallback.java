/*
 * Handles the reply to a car series subscribe request for HomeAddCarSeriesActivity, reading it
 * from the activity's subscribeTask.
 */
package com.evvaro.chemi;

import android.content.Intent;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

class AddCarSeriesCallback implements InflateListener {
	final HomeAddCarSeriesActivity activity;

	AddCarSeriesCallback(HomeAddCarSeriesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {
		ResponseData data = activity.subscribeTask.getResult();
		if (data != null) {
			// Code 1 counts as success: the server message is shown, result code 2 goes back to
			// the caller and the screen closes.
			if (data.getCode() == 1) {
				CustomToast.showToastMessage(activity, data.getMessage());
				Intent intent = new Intent();
				activity.setResult(2, intent);
				activity.finish();
			} else {
				CustomToast.showToastMessage(activity, data.getMessage());
			}
		} else {
			CustomToast.showToastMessage(activity, "添加失败!");
		}
		// Cleared on every path, a null reply included, so CarSeriesSubmitListener can send the
		// next request.
		activity.subscribing = false;
	}
}
