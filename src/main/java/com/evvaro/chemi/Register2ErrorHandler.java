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
	public void onFailure(int paramInt, Header[] paramArrayOfHeader, byte[] paramArrayOfByte, Throwable paramThrowable) {
		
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
	public void onSuccess(int paramInt, Header[] paramArrayOfHeader, byte[] paramArrayOfByte) {
		ResponseData responseData = HttpUtil.parseResponse(new String(paramArrayOfByte));
		if(responseData == null){
			return;
		}
		if(responseData.getCode() != 1){
			Toast.makeText(activity, responseData.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
