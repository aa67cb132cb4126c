/*
 * Creates a vehicle record from a car series, a brand, an optional plate number and the
 * isPossessed flag. These are sent in a GET request on a worker thread. On the UI thread
 * deliverResult stores the parsed reply for getResult and calls listener.doInflate. It skips both
 * when the request failed and null came back.
 */
package com.evvaro.chemi.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class VehicleCreateTask extends AsyncTask {

	private HttpGetRequest httpRequest = HttpGetRequest.getInstance();
	private Context context;
	private InflateListener listener;
	private int carSeriesId;
	private int brandId;
	private String plateNum;
	private int isPossessed;
	private ResponseData result;

	public VehicleCreateTask(Context context, InflateListener listener,int carSeriesId,int brandId,String plateNum,int isPossessed) {
		this.context = context;
		this.listener = listener;
		this.carSeriesId=carSeriesId;
		this.brandId=brandId;
		this.plateNum=plateNum;
		this.isPossessed=isPossessed;
	}

	public ResponseData getResult() {
		return result;
	}

	protected ResponseData createVehicle(Void... paras) {
		ResponseData result = null;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("carSeriesId", carSeriesId);
		params.put("brandId", brandId);
		params.put("isPossessed", isPossessed);
		// plateNum is sent only when it is neither null nor empty, so a blank plate leaves the
		// parameter out entirely instead of sending an empty value.
		if(plateNum!=null && !"".equals(plateNum)){
			params.put("plateNum", plateNum);
		}
		Log.e("TAG", params+"....");
		try {
			String resultStr = httpRequest.execute(TBUrlManager.getUrlVehicleCreate(), params);
			// The cast to Map selects the parseResponse overload that takes a class map, passing
			// none here. Exceptions are printed and give a null return.
			result = JsonParser.parseResponse(resultStr, (Map) null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	protected void deliverResult(ResponseData result) {
		super.onPostExecute(result);
		if (result != null) {
			this.result = result;
			listener.doInflate();
		}
	}

	@Override
	protected Object doInBackground(Object[] objects) {
		return createVehicle();
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverResult((ResponseData) result);
	}
}
