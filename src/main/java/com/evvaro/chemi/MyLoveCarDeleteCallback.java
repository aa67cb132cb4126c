/*
 * Handles the reply of the activity's saveTask. On code 1, it starts an IndividualFetchTask for
 * the account id from AppPrefs and toasts the server message. On any other code, it toasts the
 * message with the code appended. A null reply shows nothing.
 */
package com.evvaro.chemi;

import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.task.IndividualFetchTask;

class MyLoveCarDeleteCallback implements InflateListener {
	final MyLoveCarActivity activity;

	MyLoveCarDeleteCallback(MyLoveCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {
		ResponseData record = activity.saveTask.getResult();
		if (record != null) {
			if (record.getCode() == 1) {
				// The new task replaces any earlier one stored in activity.userRefreshTask before
				// it executes.
				activity.userRefreshTask = new IndividualFetchTask(new MyLoveCarDeleteDoneCallback(this), AppPrefs.getAccountId(), null);
				activity.userRefreshTask.execute();
				Toast.makeText(activity, record.getMessage(), Toast.LENGTH_LONG).show();

			} else {
				Toast.makeText(activity, record.getMessage() + record.getCode(), Toast.LENGTH_LONG).show();
			}
		}
	}
}
