package com.evvaro.chemi;

import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;

/**
 * Handles the add result: sets clppStatus by whether the list is empty, then asks the handler to
 * merge pending vehicles.
 */
class MyLoveCarAddCallback implements InflateListener {
	private ResponseData response;
	final MyLoveCarActivity activity;

	MyLoveCarAddCallback(MyLoveCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {
		response = activity.addTask.getResult();
		if (response != null) {

			if (activity.vehicles.size() <= 0) {
				activity.clppStatus = "clpp";
			} else {
				activity.clppStatus = "";
			}

			if (response.getCode() == 1) {
				// The success toast shows only when unusedVehicles and pendingVehicles have the
				// same size.
				if (activity.unusedVehicles.size() == activity.pendingVehicles.size()) {
					Toast.makeText(activity, "添加成功!", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
			}
			// Sent for both success and failure, but not when the response is null.
			activity.handler.sendEmptyMessage(0);
		}
	}
}
