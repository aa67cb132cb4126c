/*
 * Handles the reply to a password reset request, and only onSuccess acts. On code 1 it opens the
 * login screen, sets result 1 and closes this screen. Any other outcome, including an unparsable
 * body, makes the send code button clickable again.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.util.HttpUtil;

import org.apache.http.Header;

class ResetPasswordResponseHandler extends AsyncHttpResponseHandler {
	final PwdReSetActivity activity;
	
	ResetPasswordResponseHandler(PwdReSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
		ResponseData data = HttpUtil.parseResponse(new String(arg2));
		if (data == null) {
			activity.sendCodeButton.setClickable(true);
		} else if (data.getCode() == 1) {
			String.valueOf(data.get("oldPassword")).trim();
			
			Intent intent = new Intent();
			intent.setClass(activity, LoginActivity.class);
			activity.startActivity(intent);
			activity.setResult(1);
			activity.finish();
		} else if (data.getCode() < 0){
			Toast.makeText(activity, data.getMessage(), 
					Toast.LENGTH_SHORT).show();
			activity.sendCodeButton.setClickable(true);
		} else {
			Log.e("PwdReSetActivity", "Reset password failed: " + data.getMessage());
			activity.sendCodeButton.setClickable(true);
		}
	}
}
