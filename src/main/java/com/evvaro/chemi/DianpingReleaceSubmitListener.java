/*
 * Checks the submit task's response, then either messages the handler to close the screen or shows
 * a failure toast.
 */
package com.evvaro.chemi;

import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;

class DianpingReleaceSubmitListener implements InflateListener {
	final DianpingReleaceActivity activity;

	DianpingReleaceSubmitListener(DianpingReleaceActivity outerObj) {
		activity = outerObj;
	}

	@Override
	public void doInflate() {
		ResponseData responseData = activity.submitTask.getResult();
		// A null response and any code other than 1 are both treated as failure.
		if (responseData != null && responseData.getCode() == 1) {
			activity.handler.sendEmptyMessage(1);
		} else {
			Toast.makeText(activity, "点评失败", Toast.LENGTH_SHORT).show();
		}
	}
}
