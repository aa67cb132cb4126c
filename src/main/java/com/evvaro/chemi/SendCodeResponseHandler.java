/*
 * Handles the reply to a send code request. Code 1 and any negative code both start a countdown on
 * the send code button. Any other code is logged and the button is made clickable again, and an
 * unparsable reply does nothing.
 */
package com.evvaro.chemi;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.util.HttpUtil;
import com.evvaro.chemi.util.SmsCountDownTimer;

import org.apache.http.Header;

class SendCodeResponseHandler extends AsyncHttpResponseHandler {
	final PwdReSetActivity activity;
	
	SendCodeResponseHandler(PwdReSetActivity activity) {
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
		if (data != null) {
			if (data.getCode() == 1) {
				// 120000 ms counted in 1000 ms steps gives 120 one-second ticks. A new timer is
				// made on each reply and stored on the activity.
				activity.countDownTimer = new SmsCountDownTimer(120000L,
						1000L, activity.sendCodeButton);
				activity.countDownTimer.start();
			} else if (data.getCode() < 0){
				activity.countDownTimer = new SmsCountDownTimer(120000L,
						1000L, activity.sendCodeButton);
				activity.countDownTimer.start();
			} else {
				Log.e("PwdReSetActivity", "Find back passwords failed：" + data.getMessage());
				activity.sendCodeButton.setClickable(true);
			}
		}
	}
}
