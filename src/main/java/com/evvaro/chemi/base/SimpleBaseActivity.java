/*
 * Lighter base activity with the same analytics and translucent status bar as BaseActivity, but no
 * custom action bar and an always-visible title-color tint. Every instance is pushed onto the
 * application's activity stack in onCreate. On back press it sets RESULT_FIRST_USER, runs the
 * framework back handling, then pops itself. State save and restore only log.
 */
package com.evvaro.chemi.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import com.evvaro.chemi.R;
import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.session.ActivityManagement;
import com.evvaro.chemi.ui.StatusBarTintHelper;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("NewApi")
public class SimpleBaseActivity extends FragmentActivity {
	public ActivityManagement cacheManager = ActivityManagement.getInstance();

	private StatusBarTintHelper titleBarHelper;

	/**
	 * Lazy and created once; the activity passed on later calls is ignored.
	 */
	public StatusBarTintHelper getTitleBar(Activity activity) {
		if (titleBarHelper == null) {
			titleBarHelper = new StatusBarTintHelper(activity);
		}
		return titleBarHelper;
	}

	@Override
	public void onBackPressed() {
		// Unlike BaseActivity, the framework finish runs; the result is set before it, so it is
		// delivered.
		this.setResult(RESULT_FIRST_USER);
		super.onBackPressed();
		// Popped after super, so the activity is already finishing when it leaves the stack.
		MyApplication.activityStack.popActivity(this);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.updateOnlineConfig(this);
		AnalyticsConfig.enableEncrypt(true);
		// Unlike BaseActivity, no class is excluded from the stack.
		MyApplication.activityStack.pushActivity(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		getTitleBar(this);
		// getTitleBar just above guarantees titleBarHelper is non-null here.
		titleBarHelper.setTintVisible(true);
		titleBarHelper.setTintResource(R.color.title_background);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		System.out.println("kkkkkkkkkkkkkkkkkkkkkkkkkkkkk");
		if (savedInstanceState != null) {
			if (savedInstanceState.getBoolean("backTofront")) {
				System.out.println("onRestoreInstanceState:");
			}

		}
	}

	@Override
	protected void onResume() {

		super.onResume();
		System.out.println("BaseActivity:onResume()");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		System.out
				.println("-------------BaseActivity:onSaveInstanceState--------------:");

	}

}
