/*
 * When tapped, checks the second registration step's form and, if every check passes, posts the
 * SMS code, the encoded password and the device model to the register URL. The checks run in a
 * fixed order: code present, both passwords present, passwords equal, length, characters. The
 * first failure shows a centred toast and returns before any request is built. The response goes
 * to Register2SmsHandler, which is given this listener.
 */
package com.evvaro.chemi;

import android.os.Build;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.util.HttpUtil;
import com.evvaro.chemi.util.NameValidator;

import java.util.HashMap;
import java.util.Map;

class Register2SubmitListener implements View.OnClickListener {

	final Register2Activity activity;

	Register2SubmitListener(Register2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The SMS code input is stored in activity.userName and later sent as checkCode.
		activity.userName = activity.smsCodeInput.getText().toString();
		activity.password = activity.passwordInput.getText().toString();
		activity.confirmPassword = activity.confirmPasswordInput.getText().toString();
		final String password = activity.password;
		final String password2 = activity.confirmPassword;
		Toast toast;
		if (null == activity.userName
				|| "".equals(activity.userName)) {
			toast = Toast.makeText(activity, "验证码不能为空",
					2);
			toast.setGravity(Gravity.CENTER, 0, 140);
			toast.show();
			return;
		}
		if (null == password || "".equals(password)
				|| null == password2 || "".equals(password2)) {
			toast = Toast.makeText(activity, "密码不能为空",2);
			toast.setGravity(Gravity.CENTER, 0, 140);
			toast.show();
			return;
		}
		if (!password.equals(password2)) {
			toast = Toast.makeText(activity, "两次输入的密码不同",2);
			toast.setGravity(Gravity.CENTER, 0, 140);
			toast.show();
			return;
		}
		// Both bounds are inclusive: a 6- or 16-character password passes, while 5 or 17
		// characters fail.
		if (password.length() < 6 || password.length() > 16) {
			toast = Toast.makeText(activity, "请输入长度在6-16之间的密码",2);
			toast.setGravity(Gravity.CENTER, 0, 140);
			toast.show();
			return;
		}
		if (!NameValidator.isLettersAndDigits(password)) {
			toast = Toast.makeText(activity, "密码只能由数字和字母组成",2);
			toast.setGravity(Gravity.CENTER, 0, 140);
			toast.show();
			return;
		}
		String deviceType = Build.MODEL;
		Map<String, String> params = new HashMap<String, String>();
		params.put("accountId", AppPrefs.getAccountId());
		params.put("checkCode", activity.userName);
		// Base64.DEFAULT output ends with a newline, and that newline is part of the value sent.
		params.put("password", Base64.encodeToString(password.getBytes(), Base64.DEFAULT));
		params.put("deviceType", deviceType);
		String url = HttpUtil.buildUrl(TBUrlManager.getUrlRegister2(), null);
		// The post is asynchronous, so onClick returns before any response arrives.
		activity.httpClient.post(activity, url, new RequestParams(params), new Register2SmsHandler(this));
	}
	
}
