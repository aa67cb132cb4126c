/*
 * On what 1, which follows a successful submit, it shows a success toast, sets result code 2 and
 * finishes the activity through the application's activity stack.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evvaro.chemi.app.MyApplication;

class DianpingReleaceHandler extends Handler {
	final DianpingReleaceActivity activity;

	DianpingReleaceHandler(DianpingReleaceActivity outerObj) {
		activity = outerObj;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				Toast.makeText(activity, "点评成功!", Toast.LENGTH_SHORT).show();
				activity.setResult(2);
				MyApplication.activityStack.finishActivity(activity);
				break;
		}
	}
}
