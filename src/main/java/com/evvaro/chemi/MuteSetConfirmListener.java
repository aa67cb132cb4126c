/*
 * On confirm, joins the chosen start and end times into one "start~end" string. It returns that
 * string to the caller as between_time with result code 1, saves it through AppPrefs, and closes
 * the screen through ActivityManagement.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.evvaro.chemi.session.ActivityManagement;
import com.evvaro.chemi.session.AppPrefs;

class MuteSetConfirmListener implements View.OnClickListener {
	final MuteSetActivity activity;

	MuteSetConfirmListener(MuteSetActivity activity) {
		this.activity = activity;
	}

	public void onClick(View arg0) {
		Toast.makeText(activity, "你已确认选择！", Toast.LENGTH_SHORT).show();
		Intent intent = new Intent();
		// Times are stored as "HH:mm", for example 08:05~22:30.
		String t = activity.startTime + "~" + activity.endTime;
		intent.putExtra("between_time", t);
		activity.setResult(1, intent);
		AppPrefs.saveBetweenTime(t);
		ActivityManagement.getInstance().finishActivity(activity);
	}
}
