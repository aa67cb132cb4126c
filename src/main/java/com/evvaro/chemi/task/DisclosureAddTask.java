/*
 * Submits a location-disclosure entry for an account on a background thread. request sends
 * accountId, positionId, typeOfPosition and disclosureType to the disclosure-add endpoint and
 * parses the reply without element class hints. On the UI thread, handleResult stores a non-null
 * response in result and then calls the listener's doInflate. A failed request yields null and no
 * callback, so getResult is only meaningful inside doInflate.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * 位置信息公开请求
 * 
 * 
 */
public class DisclosureAddTask extends AsyncTask<Void, Integer, ResponseData> {

	private ResponseData result;

	private String accountId;
	private String positionId;
	private int typeOfPosition;
	private int disclosureType;

	private InflateListener listener;

	public DisclosureAddTask(InflateListener listener, String accountId, String positionId, int typeOfPosition, int disclosureType) {
		this.listener = listener;
		this.accountId = accountId;
		this.positionId = positionId;
		this.typeOfPosition = typeOfPosition;
		this.disclosureType = disclosureType;
	}

	public ResponseData getResult() {
		return this.result;
	}

	protected ResponseData request(Void... params) {
		ResponseData data = null;
		// data2 holds the raw parse result, and data takes it only when it is non-null. A null
		// parse and an exception therefore both return null.
		ResponseData data2 = null;

		try {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("accountId", accountId);
			map.put("positionId", positionId);
			map.put("typeOfPosition", typeOfPosition);
			map.put("disclosureType", disclosureType);

			HttpGetRequest httpRequest = HttpGetRequest.getInstance();

			String s = httpRequest.execute(TBUrlManager.getUrlUserDisclosureAdd(), map);
			data2 = JsonParser.parseResponse(s);

			if (data2 != null) {
				data = data2;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return data;
	}

	protected void handleResult(ResponseData result) {
		super.onPostExecute(result);

		// On a null response nothing is stored and the listener is not called, so the caller
		// receives no signal at all.
		if (result != null) {
			this.result = result;

			this.listener.doInflate();
		}
	}

	@Override
	protected ResponseData doInBackground(Void... params) {
		return request(params);
	}

	@Override
	protected void onPostExecute(ResponseData result) {
		handleResult(result);
	}

}
