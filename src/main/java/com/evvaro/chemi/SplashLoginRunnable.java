/*
 * Moves from the splash screen to LoginActivity and finishes the splash so it is taken off the
 * back stack.
 */
package com.evvaro.chemi;

import android.content.Intent;

/**************************************************
 * <h3>日志标题：闪屏页进入登陆界面线程类</h3>
 * 
 **************************************************/
class SplashLoginRunnable implements Runnable {
	final SplashActivity activity;

	SplashLoginRunnable(SplashActivity activity) {
		this.activity = activity;
	}

	public void run() {
		// 直接进入登陆注册页面
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
