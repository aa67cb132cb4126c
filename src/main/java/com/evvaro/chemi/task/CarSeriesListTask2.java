/*
 * Loads the car series list for an account in the background and exposes it through getCarSeries
 * once the listener is told. The request carries only accountId, and JsonParser maps the
 * "seriesList" key to CarSeriesVO items, which onPostExecute copies into carSeries. Unlike several
 * other tasks here, doInflate fires even when the request failed, so the listener must cope with
 * getCarSeries returning null.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;

import com.evvaro.chemi.entity.CarSeriesVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarSeriesListTask2 extends  AsyncTask<Void, Void, ResponseData> {

	private HttpGetRequest httpRequest = HttpGetRequest.getInstance();

	private InflateListener listener;
	private String  accountId;
	
	private List<CarSeriesVO> carSeries;
	
	public CarSeriesListTask2(InflateListener listener,String accountId) {
		this.listener = listener;
		this.accountId = accountId;
	}
	@SuppressWarnings("unchecked")
	@Override
	protected ResponseData doInBackground(Void... params) {
		ResponseData result = null;
		Map<String, Object> nps = new HashMap<String, Object>();
		nps.put("accountId", accountId);
		try {
			String response = httpRequest.execute(TBUrlManager.getUrlAddCarseriesList(),	nps);/*这里没有生成accountKey*/
			
			Map<String, Class> classes = new HashMap<String, Class>();
			classes.put("seriesList", CarSeriesVO.class);
			result = JsonParser.parseResponse(response, classes);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * @return the carSeries
	 */
	public List<CarSeriesVO> getCarSeries() {
		return carSeries;
	}
	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(ResponseData result) {
		super.onPostExecute(result);
		if (result != null) {
			// If a non-null result lacks "seriesList", carSeries is overwritten with null rather
			// than kept.
			this.carSeries = (List<CarSeriesVO>) result.get("seriesList");
		}
		listener.doInflate();
	}
}
