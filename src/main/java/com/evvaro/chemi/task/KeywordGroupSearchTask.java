/*
 * Searches groups by keyword, one page at a time, together with the stored location. request sends
 * lon and lat from AppPrefs, plus startIndex, pageSize and keyword. It parses
 * "groupRoomApi1VOList" as GroupRoomVO and keeps the response in result. handleResult copies the
 * list into groups and calls doInflate whether or not a response arrived.
 */
package com.evvaro.chemi.task;

import android.content.Context;
import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeywordGroupSearchTask extends AsyncTask<Void, Integer, ResponseData> {
	private List<GroupRoomVO> groups;

	private HttpGetRequest httpRequest = HttpGetRequest.getInstance();

	private Context context;
	private InflateListener listener;
	private Integer startIndex;
	private Integer pageSize;
	private String keyword;
	/**
	 * Package-visible and assigned by request on the worker thread, before handleResult runs.
	 */
	ResponseData result = null;

	public KeywordGroupSearchTask(Context context, InflateListener listener, Integer startIndex, Integer pageSize, String keyword) {
		this.context = context;
		this.listener = listener;
		this.startIndex = startIndex;
		this.pageSize = pageSize;
		this.keyword = keyword;
	}

	protected ResponseData request(Void... params) {
		Map<String, Class> elementClassMap = new HashMap<String, Class>();
		elementClassMap.put("groupRoomApi1VOList", GroupRoomVO.class);

		Map<String, Object> map = new HashMap<String, Object>();
		// Coordinates are read from AppPrefs when the request runs, so the search uses the
		// location saved most recently before that.
		map.put("lon", AppPrefs.getLon());
		map.put("lat", AppPrefs.getLat());
		map.put("startIndex", startIndex);
		map.put("pageSize", pageSize);
		map.put("keyword", keyword);

		try {
			String retStr = httpRequest.execute(TBUrlManager.getUrlKeywordGroup(), map);
			// On an exception, result keeps its initial null and the listener later sees groups as
			// null.
			result = JsonParser.parseResponse(retStr, elementClassMap);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
	
	public List<GroupRoomVO> getGroups(){
		return groups;
	}

	protected void handleResult(ResponseData result) {
		super.onPostExecute(result);

		if (result != null) {
			Object obj = result.get("groupRoomApi1VOList");

			if (obj != null) {
				groups = (List<GroupRoomVO>) obj;
			}
		}

		// Called even for a null response, in which case groups is still null when the listener
		// runs.
		this.listener.doInflate();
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
