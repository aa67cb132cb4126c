/*
 * Marks the splash screen as shown by writing true under loding_flag in the private "loding"
 * preferences, the same flag SplashEnterClickListener sets.
 */
package com.evvaro.chemi;

import android.content.Context;
import android.content.SharedPreferences;

/**************************************************
 * <h3>日志标题：更新闪屏页显示标记线程类</h3>
 * 
 **************************************************/
class SplashFlagRunnable implements Runnable {
	final SplashActivity activity;

	SplashFlagRunnable(SplashActivity activity) {
		this.activity = activity;
	}

	public void run() {
		// 更新上次闪屏页显示的标记
		SharedPreferences loadingSP = activity.getSharedPreferences("loding", Context.MODE_PRIVATE);
		SharedPreferences.Editor loadingEditor = loadingSP.edit();
		loadingEditor.putBoolean("loding_flag", true);
		// commit blocks until the write is stored, so run returns only after the flag is saved.
		loadingEditor.commit();
	}
}
