/*
 * Loads a page of suggestion threads. request sends startIndex, fetchSize, kind and an optional
 * sortId to the suggestion-list URL and parses "threadList" into IndividualThreadVO items.
 * onPostExecute stores them for getThreadList before calling doInflate, while a timeout gives null
 * and no notification.
 */
package com.evvaro.chemi.task;

import android.content.Context;
import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description:建议列表task
 */
public class SuggestionTask extends AsyncTask<Void, Void, ResponseData> {

	private HttpGetRequest httpRequest = HttpGetRequest.getInstance();
	private Context context;
	private InflateListener listener;
	private Integer startIndex;
	private Integer fetchSize;
	private Integer kind;
	private List<IndividualThreadVO> threadList;
	/**
	 * Must be non-null because it is unboxed for the comparison in request. Zero or less means no
	 * category filter.
	 */
	private Integer sortId;

	public SuggestionTask(Context context, InflateListener listener,
			Integer startIndex, Integer fetchSize, Integer kind, Integer sortId) {
		this.context = context;
		this.listener = listener;
		this.startIndex = startIndex;
		this.fetchSize = fetchSize;
		this.kind = kind;
		this.sortId = sortId;
	}

	protected ResponseData request(Void... params) {
		ResponseData responseData = null;
		Map<String, Object> map = new HashMap<String, Object>();

		// startIndex, fetchSize and kind are always put into the map, whatever their values.
		map.put("startIndex", startIndex);
		map.put("fetchSize", fetchSize);
		map.put("kind", kind);
		// For example, sortId 4 adds sortId=4 to the query, while 0 leaves the key out.
		if (sortId > 0) {
			map.put("sortId", sortId);
		}

		try {
			String result = httpRequest.execute(
					TBUrlManager.getUrlJianyiList(), map);
			Map<String, Class> objectMap = new HashMap<String, Class>();
			objectMap.put("threadList", IndividualThreadVO.class);
			responseData = JsonParser.parseResponse(result, objectMap);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		}
		return responseData;
	}

	@Override
	protected void onPostExecute(ResponseData r) {
		super.onPostExecute(r);
		if (r != null) {
			Object obj = r.get("threadList");
			if (obj != null) {
				// If the reply has no threadList, the field keeps its previous value but the
				// listener is still notified.
				threadList = (List<IndividualThreadVO>) obj;
			}
			listener.doInflate();
		}
	}

	@Override
	protected ResponseData doInBackground(Void... params) {
		return request(params);
	}

	public List<IndividualThreadVO> getThreadList() {
		return threadList;
	}

}
