/*
 * Handles a tap on the title bar's back button by running the activity's own back handling, then
 * removing that activity from the application's activity stack.
 */
package com.evvaro.chemi.session;

import android.app.Activity;
import android.view.View;

import com.evvaro.chemi.app.MyApplication;

class BackClickListener implements View.OnClickListener {
	final TitleBar titleBar;
	final Activity activity;

	BackClickListener(TitleBar titleBar, Activity activity) {
		this.titleBar = titleBar;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
		MyApplication.activityStack.removeActivity(activity);
	}
}
