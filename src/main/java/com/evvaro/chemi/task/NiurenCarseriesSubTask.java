/*
 * Sends brandIds and carSeriesIds, each as one string, to the niuren carseries sub endpoint and
 * returns the parsed reply to the listener. doInBackground runs request on a worker thread, and
 * onPostExecute hands its result to handleResult. handleResult stores a non-null reply before
 * calling doInflate, so getResult is set inside the callback.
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

public class NiurenCarseriesSubTask extends AsyncTask<Void, Integer, ResponseData> {
	private InflateListener callback;
	private ResponseData result;
	private HttpGetRequest httpRequest = HttpGetRequest.getInstance();
	private String brandIds;
	private String carSeriesIds;
	
	public ResponseData getResult(){
		return result;
	}

	public NiurenCarseriesSubTask(InflateListener callback,
			String brandIds, String carSeriesIds) {
		this.callback = callback;
		this.brandIds = brandIds;
		this.carSeriesIds = carSeriesIds;
	}

	protected ResponseData request(Void... params) {
		ResponseData data = null;
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("brandIds", brandIds);
		map.put("carSeriesIds", carSeriesIds);
		// Only SocketTimeoutException is caught here. A timeout is printed and leaves data null,
		// so no callback follows. Any other exception is not caught here and leaves
		// doInBackground.
		try {
			String response = this.httpRequest.execute(
					TBUrlManager.getUrlNiurenCarseriesSub(), map);
			data = JsonParser.parseResponse(response);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		}
		return data;
	}

	protected void handleResult(ResponseData data) {
		super.onPostExecute(data);		
		if(data != null){			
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
