/*
 * Handles the step-two registration reply. Code 1 saves the password and opens Register3Activity;
 * other positive codes are only logged; zero and negative codes show the server message near the
 * top of the screen.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.util.HttpUtil;

import org.apache.http.Header;

class Register2SmsHandler extends AsyncHttpResponseHandler {
	final Register2SubmitListener owner;
	Register2SmsHandler( Register2SubmitListener owner) {
		this.owner = owner;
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
		// A body that cannot be parsed ends here without telling the user anything.
		if(responseData == null){
			return ;
		}
		if (responseData.getCode() == 1) {
			// This reads the password that Register2SubmitListener stored on the activity before
			// sending, so that listener has to run first.
			AppPrefs.savePasswordIm(owner.activity.password);
			Intent intent = new Intent(owner.activity, Register3Activity.class);
			owner.activity.startActivity(intent);
		} else if(responseData.getCode() > 0){
			Log.e("Register2Activity", "Sms failed message: " + responseData.getMessage());
		} else{
			Toast toast = Toast.makeText(owner.activity, responseData.getMessage(),2);
			toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 140);
			toast.show(); 
		}
	}
}
