/*
 * Handles the HTTP reply to a password change made in UpdatePwdActivity. The body is turned into a
 * string and parsed into a ResponseData. Code 1 shows a success toast and logs the user out; any
 * other code shows the server's message in a toast.
 */
package com.evvaro.chemi;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.util.HttpUtil;

import org.apache.http.Header;

class ChangePwdResponseHandler extends AsyncHttpResponseHandler {
	
	final UpdatePwdActivity activity;

	ChangePwdResponseHandler(UpdatePwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// new String(byte[]) decodes with the platform default charset.
		String result = new String(responseBody);
		ResponseData response = HttpUtil.parseResponse(result);
		// A null parse result shows nothing at all.
		if (response != null) {
			if (response.getCode() == 1) {
				Toast.makeText(activity,"修改密码成功!", Toast.LENGTH_SHORT).show();
				MyApplication.logout(activity);
			} else {
				Toast.makeText(activity, response.getMessage(),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}

	@Override
	public void onStart() {
		super.onStart();
	}
}
