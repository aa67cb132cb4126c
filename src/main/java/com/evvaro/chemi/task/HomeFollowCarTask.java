/*
 * Sends a follow request for the car series given in one carSeriesIds string and parses the reply
 * without typed items. The worker step returns null on any exception, which skips the callback. A
 * parsed response is stored before doInflate so the listener can read it through getResult.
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

public class HomeFollowCarTask extends AsyncTask<Void, Void, ResponseData> {

	private InflateListener callback;
	private ResponseData result;
	private String carSeriesIds;

	public HomeFollowCarTask(InflateListener callback , String carSeriesIds) {
		this.callback = callback;
		this.carSeriesIds = carSeriesIds;
	}

	public ResponseData getResult() {
		return result;
	}
	
	@Override
	protected ResponseData doInBackground(Void... params) {
		return followCars(params);
	}

	protected ResponseData followCars(Void... params) {
		
		ResponseData data = null;
		try {
			Map<String, Object> dataMap = new HashMap<String, Object>();
			// The ids go as a single string value exactly as passed in; nothing here splits or
			// joins them.
			dataMap.put("carSeriesIds", carSeriesIds);
			String resultString = HttpGetRequest.getInstance().execute(TBUrlManager.getUrlHomeGuanzhucar(), dataMap);
			data = JsonParser.parseResponse(resultString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;

	}

	@Override
	protected void onPostExecute(ResponseData result) {
		applyResult(result);
	}

	protected void applyResult(ResponseData result) {
		super.onPostExecute(result);
		if (result != null) {
			// Set before doInflate so the listener can read the outcome from inside its callback.
			this.result = result;
			callback.doInflate();
		}
	}
}
