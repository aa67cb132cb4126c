/*
 * Fetches a vehicle list from one of two endpoints, chosen by searchType, on a worker thread.
 * fetchData picks the URL, sends no parameters and names "vehicleList" for parsing as VehicleVO.
 * applyResult stores the whole reply and the list, then notifies the listener. getResult and the
 * list are null until the task completes.
 */
package com.evvaro.chemi.task;

import android.content.Context;
import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.entity.VehicleVO;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VehicleSearchTask extends AsyncTask<Void, Void, ResponseData> {
	private Context context;
	private HttpGetRequest httpClient = HttpGetRequest.getInstance();
	private InflateListener listener;
	private List<VehicleVO> vehicleList;
	private ResponseData result;
	/**
	 * The default of "3" is always replaced by the constructor value.
	 */
	private String searchType = "3";

	public VehicleSearchTask(Context context, InflateListener listener,
			String searchType) {
		super();
		this.context = context;
		this.listener = listener;
		this.searchType = searchType;
	}

	@Override
	protected ResponseData doInBackground(Void... args) {
		return fetchData(args);
	}

	protected ResponseData fetchData(Void... args) {
		// Starts as an empty ResponseData rather than null. If the request or parse throws,
		// applyResult still gets a non-null reply and calls the listener.
		ResponseData result = new ResponseData();
		Map<String, Class> entries = new HashMap<String, Class>();
		entries.put("vehicleList", VehicleVO.class);
		String url = "";
		// Only the exact string "3" picks the vehicle search URL, and any other value, including
		// null, picks the other URL.
		if ("3".equals(searchType)) {
			url = TBUrlManager.getUrlVehicleSearch();
		} else {
			url = TBUrlManager.getUrlUderIntention();
		}

		try {
			// null is passed in place of a parameter map, so the request carries no parameters
			// from this task.
			String jsonData = httpClient.execute(url, null);
			result = JsonParser.parseResponse(jsonData, entries);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public ResponseData getResult() {
		return result;
	}

	@SuppressWarnings("unchecked")
	protected void applyResult(ResponseData result) {
		super.onPostExecute(result);
		if (result != null) {
			this.result = result;
			if (this.result != null) {
				// A reply without vehicleList leaves the list null, but the listener is still
				// notified.
				vehicleList = (List<VehicleVO>) (result.get("vehicleList") == null ? null
						: result.get("vehicleList"));
				listener.doInflate();
			}
		}
	}

	@Override
	protected void onPostExecute(ResponseData result) {
		applyResult(result);
	}
}
