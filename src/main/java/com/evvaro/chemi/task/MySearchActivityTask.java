/*
 * Loads an activity list for a given type with one GET request on a worker thread. fetchData sends
 * type as the only parameter and names "activityList" for parsing as ActivityVO. applyResult keeps
 * that list when it is present and notifies the listener, after which getActivityList returns it.
 * The listener is called even when the reply has no list, and the getter then returns null.
 */
package com.evvaro.chemi.task;

import android.content.Context;
import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ActivityVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MySearchActivityTask extends AsyncTask<Void, Void, ResponseData> {
	private Context context;
	private HttpGetRequest httpClient = HttpGetRequest.getInstance();
	private InflateListener listener;
	private List<ActivityVO> activityList;
	/**
	 * The default of 1 is always replaced by the constructor value.
	 */
	private int type = 1;

	public MySearchActivityTask(Context context, InflateListener listener,
			int type) {
		super();
		this.context = context;
		this.listener = listener;
		this.type = type;
	}

	@Override
	protected ResponseData doInBackground(Void... args) {
		return fetchData(args);
	}

	protected ResponseData fetchData(Void... args) {
		ResponseData result = null;
		Map<String, Class> entries = new HashMap<String, Class>();
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("type", type);
		entries.put("activityList", ActivityVO.class);
		try {
			String jsonData = httpClient.execute(
					TBUrlManager.getUrlNearActivityMysearch(), param);
			result = JsonParser.parseResponse(jsonData, entries);

		} catch (Exception e) {
			// A failed request or parse is only printed and returns null, so no callback follows.
			e.printStackTrace();
		}
		return result;
	}

	public List<ActivityVO> getActivityList() {
		return activityList;
	}

	@SuppressWarnings("unchecked")
	protected void applyResult(ResponseData result) {
		super.onPostExecute(result);
		if (result != null) {
			// The key is checked before the cast, so a reply without it leaves activityList null.
			if (result.get("activityList") != null) {
				activityList = (List<ActivityVO>) result.get("activityList");
			}
			listener.doInflate();
		}
	}

	@Override
	protected void onPostExecute(ResponseData result) {
		applyResult(result);
	}
}
