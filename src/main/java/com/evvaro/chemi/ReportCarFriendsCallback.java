/*
 * Runs after the submit task finishes. On code 1 it toasts the server message, returns displayName
 * with result code 2 and finishes the activity. Other codes toast a failure message, and a null
 * result does nothing.
 */
package com.evvaro.chemi;

import android.content.Intent;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

class ReportCarFriendsCallback implements InflateListener {

	final ReportCarFriendsActivity activity;
	final String displayName;
	ReportCarFriendsCallback(ReportCarFriendsActivity activity, String displayName) {
		this.activity = activity;
		this.displayName = displayName;
	}

	@Override
	public void doInflate() {
		ResponseData responseData = activity.submitTask.getResult();
		if (responseData == null) {
			return;
		}
		if (responseData.getCode() == 1) {
			CustomToast.showToastMessage(activity, responseData.getMessage() + "");
			Intent intent = new Intent();
			intent.putExtra("displayName",displayName);
			activity.setResult(2, intent);
			activity.finish();
		} else{
			CustomToast.showToastMessage(activity, "更新失败");
		}
	}

}
