/*
 * Fetches info for one account. doInBackground sends accountId to the niuren-info URL and parses
 * "info" as Niuyu. onPostExecute keeps a non-null result in response and calls doInflate. On any
 * exception the result is null, response stays null and the listener is not notified.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class NiurenInfoTask extends AsyncTask<Void, Integer, ResponseData> {
	private InflateListener callback;
	private HttpGetRequest request = HttpGetRequest.getInstance();

	private String accountId;
	private String extra;

	public NiurenInfoTask(InflateListener callback, String accountId,
			String extra) {
		this.callback = callback;
		this.accountId = accountId;
		this.extra = extra;
	}

	public ResponseData getResponse() {
		return response;
	}

	/**
	 * Set only on the UI thread in onPostExecute, so getResponse returns null before the task has
	 * finished.
	 */
	private ResponseData response;

	@Override
	protected ResponseData doInBackground(Void... params) {
		ResponseData r = null;
		Map<String, Object> uriMap = new HashMap<String, Object>();
		uriMap.put("accountId", this.accountId);
		try {
			String url = TBUrlManager.getUrlNiurenInfoFirst();
			String response = request.execute(url, uriMap);

			Map<String, Class> typeMap = new HashMap<String, Class>();
			typeMap.put("info", Niuyu.class);

			 // The parsed object holds the "info" value built as Niuyu.
			 r = JsonParser.parseResponse(response, typeMap);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return r;
	}

	@Override
	protected void onPostExecute(ResponseData result) {
		super.onPostExecute(result);
		if (result != null) {
			this.response = result;
			callback.doInflate();
		}
	}

}
