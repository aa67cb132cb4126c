/*
 * Receives the response of an async HTTP call made for an activity. On success the body is parsed
 * with HttpUtil, and code 1 logs the app out through MyApplication.logout while other codes are
 * logged. Failures are ignored, and onStart and onFinish only defer to the base class.
 */
package com.evvaro.chemi;

import android.app.Activity;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.util.HttpUtil;

import org.apache.http.Header;

class MainMenuHttpHandler extends AsyncHttpResponseHandler {

	final Activity menu;
	MainMenuHttpHandler(Activity menu) {
		this.menu = menu;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {

	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// The bytes are decoded with the platform's default charset.
		String result = new String(responseBody);
		ResponseData data = HttpUtil.parseResponse(result);
		// A body that HttpUtil cannot turn into a ResponseData is silently dropped.
		if (data != null) {
			if (data.getCode() == 1) {
				// 成功
				MyApplication.logout(menu);
			} else {
				Log.e("chemi", "result Failure issue: " + data.getMessage());
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}
}
