/*
 * Handles the reply to the first registration request. The activity's progress dialog is shown
 * when the request starts and dismissed when it finishes. On code 1 it saves the returned account
 * id with the entered phone number and opens Register2Activity with the check code; any other code
 * shows the server message.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.util.HttpUtil;

import java.util.Map;

import org.apache.http.Header;

class Register1SendCodeHandler extends AsyncHttpResponseHandler {
	final Register1SubmitListener owner;
	Register1SendCodeHandler( Register1SubmitListener owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
	}

	@Override
	public void onFinish() {
		// The null and isShowing checks let this run when the activity has no dialog and keep it
		// from dismissing twice.
		if (owner.activity.dialog != null && owner.activity.dialog.isShowing()) {
			owner.activity.dialog.dismiss();
		}
		super.onFinish();
	}

	@Override
	public void onStart() {
		if (owner.activity.dialog != null && !owner.activity.dialog.isShowing()) {
			owner.activity.dialog.show();
		}
		super.onStart();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		final String checkCode;
		// A body that cannot be parsed returns here silently, and onFinish still dismisses the
		// dialog.
		ResponseData responseData = HttpUtil.parseResponse(new String(responseBody));
		if (responseData == null) {
			return;
		}
		if (responseData.getCode() == 1) {
			Object obj = responseData.get("checkCode");
			// If the "checkCode" entry is missing, Register2Activity receives an empty string
			// rather than null.
			checkCode = (obj != null) ? ((Map<String, String>) obj).get("checkCode") : "";
			AppPrefs.saveAccount(responseData.getData().get("accountId") + "", owner.activity.phoneNumber, "");
			Intent intent = new Intent(owner.activity, Register2Activity.class);
			intent.putExtra("code", checkCode);
			owner.activity.startActivity(intent);
		} else {
			Toast.makeText(owner.activity, responseData.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
