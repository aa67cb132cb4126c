/*
 * Unbinds a vehicle by sending its id over GET. When a reply parses, it stores the reply for
 * getResult and calls the listener. doInBackground calls fetchData on a background thread, and
 * onPostExecute passes its value to handleResult on the UI thread.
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

/**
 * 车辆解绑定
 */
public class VehicleDeleteTask extends AsyncTask {
	
	private Context context;
	private InflateListener listener;
	private int vehicleId;
	private HttpGetRequest request = HttpGetRequest.getInstance();
	private ResponseData result;

	public VehicleDeleteTask(Context context, InflateListener listener,
			int vehicleId) {
		this.context = context;
		this.listener = listener;
		this.vehicleId = vehicleId;
	}
	
	public ResponseData getResult() {
		return result;
	}
	
	protected ResponseData fetchData(Void... params) {
		ResponseData result = null;

		Map<String, Object> hashMap = new HashMap<String, Object>();
		// The vehicle id is sent under the plain key id.
		hashMap.put("id", vehicleId);
		try {
			String str = request.execute(TBUrlManager.getUrlVehicleDelete(), hashMap);
			// The (Map) null cast selects the overload that takes a class map, passing none.
			result = JsonParser.parseResponse(str, (Map) null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;

	}
	
	protected void handleResult(ResponseData result) {
		super.onPostExecute(result);
		// The result is stored before doInflate so the listener can read it through getResult.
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
