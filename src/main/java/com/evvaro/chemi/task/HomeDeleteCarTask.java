/*
 * Asks the server to remove a followed car series from the home screen by sending carSeriesId and
 * parsing the reply with no typed items. Any exception is printed and yields null, and then the
 * listener is not called. Otherwise the response is stored for getResult before doInflate runs.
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

public class HomeDeleteCarTask extends AsyncTask<Void, Void, ResponseData> {

	private InflateListener callback;
	private ResponseData result;
	private String carSeriesId;

	public HomeDeleteCarTask(InflateListener callback , String carSeriesId) {
		this.callback = callback;
		this.carSeriesId = carSeriesId;
	}

	public ResponseData getResult() {
		return result;
	}
	
	@Override
	protected ResponseData doInBackground(Void... params) {
		return deleteHomeCar(params);
	}

	protected ResponseData deleteHomeCar(Void... params) {
		ResponseData data = null;
		try {
			Map<String, Object> dataMap = new HashMap<String, Object>();
			dataMap.put("carSeriesId", carSeriesId);
			String strResult = HttpGetRequest.getInstance().execute(TBUrlManager.getUrlHomeDelectCar(), dataMap);
			// No target map is passed, so only the generic response is parsed, and callers inspect
			// it through getResult.
			data = JsonParser.parseResponse(strResult);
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
