/*
 * Fetches a page of Niuyu info items, optionally filtered by info sort or by car series, and
 * exposes both the raw reply and the typed list. fetchData builds the query from the paging and
 * filter values in the background. handleResult, on the UI thread, pulls infoList from the reply,
 * stores both, and calls doInflate.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NiuyuListTask extends AsyncTask {
	
	private InflateListener listener;
	private List<Niuyu> niuyuList;
	
	/**
	 * fetchSize and startIndex are sent as given, so a null value goes into the map as a null
	 * entry.
	 */
	private Integer fetchSize;
	private Integer startIndex;
	private Integer filterId;
	private Integer filterType;
	private HttpGetRequest request = HttpGetRequest.getInstance();
	private ResponseData result;

	public NiuyuListTask(InflateListener listener, Integer fetchSize, Integer startIndex, Integer filterId, Integer filterType) {
		this.listener = listener;
		this.fetchSize = fetchSize;
		this.startIndex = startIndex;
		this.filterId = filterId;
		this.filterType = filterType;
	}
	
	public ResponseData getResult() {
		return result;
	}
	
	protected ResponseData fetchData(Void... params) {
		ResponseData result = null;

		Map<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("fetchSize", fetchSize);
		hashMap.put("startIndex", startIndex);

		// 1：按资讯分类筛选，2：按车系筛选
		if (filterType == 1) {
			hashMap.put("infoSortId", filterId);
		} else if (filterType == 2) {
			hashMap.put("carSeriesId", filterId);
		}

		try {
			String str = request.execute(TBUrlManager.getUrlNiurenInfoCha(), hashMap);
			Map<String, Class> clazzMap = new HashMap<String, Class>();
			// Each infoList entry is parsed into a Niuyu.
			clazzMap.put("infoList", Niuyu.class);
			result = JsonParser.parseResponse(str, clazzMap);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		}

		return result;

	}
	
	protected void handleResult(ResponseData result) {
		super.onPostExecute(result);
		if (result != null) {
			// The unchecked cast relies on the class mapping set in fetchData. A reply without
			// infoList keeps the previous niuyuList, which is null for a fresh task.
			Object obj = result.get("infoList");
			if (obj != null)
				niuyuList = (List<Niuyu>)obj;
			this.result = result;
			listener.doInflate();
		}
		
	}
	
	/**
	 * Returns null until a reply containing infoList has been handled.
	 */
	public List<Niuyu> getNiuyuList() {
		return niuyuList;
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
