/*
 * Sends a vehicle's id, car series id and brand id, plus its plate number when one is given, and
 * hands the parsed reply to the listener. doInBackground runs request on a worker thread.
 * onPostExecute passes the result to handleResult, which stores a non-null reply before doInflate,
 * so getResult is ready inside the callback. Failures are printed and give null, and then the
 * listener is not called.
 */
package com.evvaro.chemi.task;

import android.content.Context;
import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class VehicleUpdateTask extends AsyncTask<Void, Integer, ResponseData> {
	private InflateListener callback;
	private ResponseData result;
	private HttpGetRequest httpRequest = HttpGetRequest.getInstance();
	private int id;
	private String plateNum;
	private int carSeriesId;
	private int brandId;

	private android.content.Context context;

	public ResponseData getResult() {
		return result;
	}

	public VehicleUpdateTask(Context context, InflateListener callback, int id,
			String plateNum, int carSeriesId, int brandId) {
		this.context = context;
		this.callback = callback;
		this.id = id;
		this.plateNum = plateNum;
		this.carSeriesId = carSeriesId;
		this.brandId = brandId;
	}

	protected ResponseData request(Void... params) {
		ResponseData data = null;

		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("id", id);
		// plateNum is left out of the map when it is null or empty; for example, "" sends only id,
		// carSeriesId and brandId. The int fields are always sent, 0 included.
		if (plateNum != null && !plateNum.equals("")) {
			paramsMap.put("plateNum", plateNum);
		}
		paramsMap.put("carSeriesId", carSeriesId);
		paramsMap.put("brandId", brandId);

		try {
			String response = httpRequest.execute(
					TBUrlManager.getUrlVehicleUpdate(), paramsMap);
			data = JsonParser.parseResponse(response, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	protected void handleResult(ResponseData data) {
		super.onPostExecute(data);
		if (data != null) {
			result = data;
			this.callback.doInflate();
		}
	}

	@Override
	protected ResponseData doInBackground(Void... params) {
		return request(params);
	}

	@Override
	protected void onPostExecute(ResponseData data) {
		handleResult(data);
	}

}
