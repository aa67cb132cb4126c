/*
 * Step one of registration: reads the phone number and rejects empty or invalid input with a
 * toast. Otherwise it sends a GET with the number as "mobile" and Register1SendCodeHandler as the
 * callback.
 */
package com.evvaro.chemi;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.HttpUtil;
import com.evvaro.chemi.util.NameValidator;

import java.util.HashMap;
import java.util.Map;

class Register1SubmitListener implements View.OnClickListener {

	final Register1Activity activity;

	Register1SubmitListener(Register1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The number is stored on the activity because the response handler reads
		// activity.phoneNumber when it saves the account.
		activity.phoneNumber = activity.phoneInput.getText().toString();
		if (TextUtils.isEmpty(activity.phoneNumber)) {
			Toast.makeText(activity, "手机号码不能为空", Toast.LENGTH_SHORT).show();
			return;
		} else if (!NameValidator.isValidPhone(activity.phoneNumber)) {
			Toast.makeText(activity, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
			return;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("mobile", activity.phoneNumber);
		String url = HttpUtil.buildUrl(TBUrlManager.getUrlRegister1(), params);
		activity.httpClient.get(activity, url, new Register1SendCodeHandler(this));
	}
	
}
