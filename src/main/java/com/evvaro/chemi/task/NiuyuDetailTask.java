/*
 * Fetches the Niuyu detail for one user account id by GET, keeping the parsed reply for getResult
 * and calling doInflate when it arrives. doInBackground calls fetchData, and onPostExecute hands
 * the ResponseData to handleResult on the UI thread.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

public class NiuyuDetailTask extends AsyncTask {
	
	private InflateListener listener;
	/**
	 * Holds the id passed as niuyuUserAccountId; it is sent under the key niuRenUserAccountId.
	 */
	private String userAccountId;
	private HttpGetRequest request = HttpGetRequest.getInstance();
	private ResponseData result;

	public NiuyuDetailTask(InflateListener listener, String niuyuUserAccountId) {
		this.listener = listener;
		this.userAccountId = niuyuUserAccountId;
	}
	
	public ResponseData getResult() {
		return result;
	}
	
	protected ResponseData fetchData(Void... params) {
		ResponseData result = null;
		Map<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("niuRenUserAccountId", userAccountId);
		try {
			String str = request.execute(TBUrlManager.getUrlNiurenNiuyu(), hashMap);
			// Parsed with the one-argument overload, so there is no typed list mapping.
			result = JsonParser.parseResponse(str);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		}
		return result;

	}
	
	protected void handleResult(ResponseData result) {
		super.onPostExecute(result);
		if (result != null) {
			this.result = result;
			listener.doInflate();
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return fetchData();
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((ResponseData)result);
	}
}
