/*
 * Fetches car-series review statistics on a background thread and delivers them on the UI thread.
 * doInBackground calls request, which builds the query, performs the HTTP GET and parses the reply
 * with DianPingVO as the element type for "statVOList". onPostExecute passes the parsed
 * ResponseData to handleResult, which stores the list and then notifies the listener. Callers
 * should read getStatList from doInflate, because statList stays null until then.
 */
package com.evvaro.chemi.task;

import android.content.Context;
import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.DianPingVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DianpingCarSeriesTask extends AsyncTask<Void, Integer, ResponseData> {
	/**
	 * Filled on the UI thread in handleResult. It stays null if the request failed or the reply
	 * had no "statVOList" entry.
	 */
	private List<DianPingVO> statList;

	private HttpGetRequest httpRequest = HttpGetRequest.getInstance();

	private Context context;
	private InflateListener listener;
	private int carLevel;
	private int priceRangeId;
	private int rangeFilter;
	private int sortOrder;

	public DianpingCarSeriesTask(Context context, InflateListener listener, int carLevel, int priceRangeId, int rangeFilter, int sortOrder) {
		this.context = context;
		this.listener = listener;
		this.carLevel = carLevel;
		this.priceRangeId = priceRangeId;
		this.rangeFilter = rangeFilter;
		this.sortOrder = sortOrder;
	}

	protected ResponseData request(Void... params) {
		//carLevel, priceRangeId
		Map<String, Object> map = new HashMap<String, Object>();
		// A value of 10 leaves the parameter out of the request. For example, carLevel 10 with
		// priceRangeId 3 sends only priceRangeId=3.
		if(carLevel != 10){
			map.put("carLevel", carLevel);
		}
		if(priceRangeId != 10){
			map.put("priceRangeId", priceRangeId);
		}

		ResponseData data = null;

		Map<String, Class> elementClassMap = new HashMap<String, Class>();
		elementClassMap.put("statVOList", DianPingVO.class);
		// Any exception while requesting or parsing is printed and swallowed, so data stays null
		// and handleResult skips the listener.
		try {
			String retStr = httpRequest.execute(TBUrlManager.getUrlDianpingSearchCarseries(), map);
			data = JsonParser.parseResponse(retStr, elementClassMap);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return data;
	}
	
	public List<DianPingVO> getStatList(){
		return statList;
	}

	protected void handleResult(ResponseData result) {
		super.onPostExecute(result);

		if (result != null) {
			Object obj = result.get("statVOList");
			if (obj != null) {
				statList = (List<DianPingVO>) obj;
			}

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
