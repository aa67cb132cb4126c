/*
 * Reports only failures of a step-two request. A parsed reply whose code is not 1 is shown as a
 * toast; success, unparseable bodies and transport failures produce no feedback.
 */
package com.evvaro.chemi;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.util.HttpUtil;

import org.apache.http.Header;

class Register2ErrorHandler extends AsyncHttpResponseHandler {
	final Register2Activity activity;
	Register2ErrorHandler( Register2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		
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
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		ResponseData responseData = HttpUtil.parseResponse(new String(responseBody));
		if(responseData == null){
			return;
		}
		// Every code except 1 reaches the toast, whether it is zero, negative or some other
		// positive value.
		if(responseData.getCode() != 1){
			Toast.makeText(activity, responseData.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
