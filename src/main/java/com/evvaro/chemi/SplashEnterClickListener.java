/*
 * Leaves the splash screen when the enter button is pressed: it sets loding_flag to true in the
 * private "loding" preferences, calls recordAudioSample, then opens LoginActivity and finishes the
 * splash.
 */
package com.evvaro.chemi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

/**************************************************
 * <h3>日志标题：闪屏页进入按钮点击响应监听类</h3>
 * 
 **************************************************/
class SplashEnterClickListener implements View.OnClickListener {
	final SplashActivity activity;

	SplashEnterClickListener(SplashActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// 更新上次闪屏页显示的标记
		SharedPreferences loadingSP = activity
				.getSharedPreferences("loding", Context.MODE_PRIVATE);
		SharedPreferences.Editor loadingEditor = loadingSP.edit();
		loadingEditor.putBoolean("loding_flag", true);
		// commit writes the flag synchronously, so it is stored before the next screen starts;
		// SplashFlagRunnable writes the same key.
		loadingEditor.commit();

		activity.recordAudioSample();
		// 直接进入登陆注册页面
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
