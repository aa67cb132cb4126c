/*
 * Fetches the car series and brand lists for an account. fetchCarSeriesList sends accountId to the
 * series-list endpoint, parsing seriesList as CarSeriesVO and brandList as CarBrandVO items. The
 * parsed response is stored on the UI thread in applyResult, just before doInflate, so getResult
 * returns null until the listener is notified.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.CarBrandVO;
import com.evvaro.chemi.entity.CarSeriesVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

public class CarSeriesListTask extends AsyncTask<Void, Void, ResponseData> {

	private InflateListener callback;
	private ResponseData result;
	private String accountId;
	private HttpGetRequest httpRequest = HttpGetRequest.getInstance(); 

	public CarSeriesListTask(InflateListener callback , String accountId) {
		this.callback = callback;
		this.accountId = accountId;
	}

	public ResponseData getResult() {
		return result;
	}
	
	@Override
	protected ResponseData doInBackground(Void... params) {

		return fetchCarSeriesList(params);
	}

	protected ResponseData fetchCarSeriesList(Void... params) {
		
		ResponseData data = null;
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("accountId", accountId);
		// Only a socket timeout is caught here; it leaves data null, so applyResult neither stores
		// a result nor calls the listener.
		try {
			String strResult = httpRequest.execute(TBUrlManager.getUrlNiurenCarseriesList(), dataMap);
			Map<String, Class> expItems = new HashMap<String, Class>();
			expItems.put("seriesList", CarSeriesVO.class);
			expItems.put("brandList", CarBrandVO.class);
			data = JsonParser.parseResponse(strResult, expItems);
		} catch (SocketTimeoutException e) {			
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
			// Storing the response before doInflate lets the listener read it through getResult
			// inside its callback.
			this.result = result;
			callback.doInflate();
		}
	}
}
