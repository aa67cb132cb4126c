/*
 * Runs when applyTask, the join-group request of ApplyToJoinActivity, finishes. Code 1 shows the
 * message and closes the screen with RESULT_OK. A negative code shows the raw server message, and
 * any other code adds a fixed failure prefix.
 */
package com.evvaro.chemi;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;

class ApplyToJoinCallback implements InflateListener {

	final ApplyToJoinActivity activity;

	ApplyToJoinCallback(ApplyToJoinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {
		ResponseData responseData = activity.applyTask.getResult();
		// A null result is only logged; the user sees no toast and the activity stays open.
		if (responseData == null) {
			Log.e("ApplyToJoinActivity",
							"注意！！！ 申请加入群，返回的ResponseData => (" + responseData + ")");
		} else {
			if (responseData.getCode() == 1) {
				Toast.makeText(activity,
								responseData.getMessage(),
								Toast.LENGTH_SHORT).show();
				// The result is set before finish so that the calling screen receives RESULT_OK.
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			} else if (responseData.getCode() < 0) {
				Toast.makeText(activity,
								responseData.getMessage(),
								Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity,
								"申请失败,请稍候再试!失败原因  : "
										+ responseData.getMessage(),
								Toast.LENGTH_SHORT).show();
			}
		}
	}

}
