/*
 * Logs in on a background thread by POSTing the login name and the Base64-encoded password, then
 * keeps the parsed reply for the listener. login returns the parsed reply, or a fallback whose
 * code stays 0 if parsing yields null and becomes -1, with the exception's message, if the request
 * throws. onPostExecute stores the result and notifies the listener, which then reads
 * getResponseData.
 */
package com.evvaro.chemi.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Base64;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpPostRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * 登陆task
 *
 */
public class LoginTask extends AsyncTask<Void, Void, ResponseData> {

	private HttpPostRequest httpRequest = new HttpPostRequest();
	private Context context;
	private InflateListener listener;
	private ResponseData response;
	private String loginName;
	private String password;

	public LoginTask(Context context, InflateListener listener, String loginName,
			String password) {
		this.context = context;
		this.listener = listener;
		this.loginName = loginName;
		this.password = password;
	}

	/**
	 * 获取请求结果对像
	 * @return
	 */
	public ResponseData getResponseData() {
		return response;
	}

	protected ResponseData login(Void... params) {
		// Fallback result; its code 0 survives only when the parser returns null without throwing.
		ResponseData responseData = new ResponseData(0);
		Map<String, Object> map = new HashMap<String, Object>();

		map.put("loginName", loginName);
		// Base64.DEFAULT output ends with a line break.
		map.put("encryptedPassword",
				Base64.encodeToString(password.getBytes(), Base64.DEFAULT));
		try {
			String result = (String) httpRequest.execute(TBUrlManager.getUrlLogin(),
					map, null);
			ResponseData parsed = JsonParser.parseResponse(result);
			if (parsed != null) {
				return parsed;
			}
		} catch (Exception e) {
			responseData.setCode(-1);;
			responseData.setMessage(e.getMessage());
		}
		return responseData;
	}

	@Override
	protected void onPostExecute(ResponseData r) {
		super.onPostExecute(r);
		// login never returns null, so this branch always runs and the listener is always
		// notified.
		if (r != null) {
			response = r;
			listener.doInflate();
		}
	}

	@Override
	protected ResponseData doInBackground(Void... params) {
		return login(params);
	}

}
