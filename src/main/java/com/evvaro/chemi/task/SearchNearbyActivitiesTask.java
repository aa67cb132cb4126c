/*
 * Searches for activities near a coordinate, with filters and paging, on a worker thread.
 * fetchData sends the position, time range, type, sort order and page number as string parameters
 * and names "nearbyActivityList" for parsing as ActivityVO. applyResult keeps that list and
 * notifies the listener. getActivityList returns null until then, and also when the reply lacks
 * the list.
 */
package com.evvaro.chemi.task;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ActivityVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchNearbyActivitiesTask extends
		AsyncTask<Void, Void, ResponseData> {
	private Context context;
	private HttpGetRequest httpClient = HttpGetRequest.getInstance();
	private InflateListener listener;
	private List<ActivityVO> activityList;
	private int pageNo;
	private int rangeTime;
	private int type;
	private int orderBy;
	private String lon;
	private String lat;

	/**
	 * Takes a FragmentActivity but stores it as a plain Context.
	 */
	public SearchNearbyActivitiesTask(FragmentActivity context,
			InflateListener listener, String lon, String lat,  int rangeTime, int type, int orderBy, int pageNo) {
		super();
		this.context = context;
		this.listener = listener;
		this.lon = lon;
		this.lat = lat;
		this.rangeTime = rangeTime;
		this.type = type;
		this.orderBy = orderBy;
		this.pageNo = pageNo;
	}

	@Override
	protected ResponseData doInBackground(Void... args) {
		return fetchData(args);
	}

	protected ResponseData fetchData(Void... args) {
		ResponseData result = null;
		Map param = new HashMap();
		param.put("lon", lon);
		param.put("lat", lat);
		// The int values are turned into strings with + "", so pageNo 2 goes out as "2". lon and
		// lat are already strings.
		param.put("pageNo",pageNo+"");
		param.put("rangeTime", rangeTime + "");
		param.put("type", type + "");
		param.put("orderBy", orderBy + "");

		Map<String, Class> entries = new HashMap<String, Class>();
		entries.put("nearbyActivityList", ActivityVO.class);

		try {
			String jsonData = httpClient.execute(
					TBUrlManager.getUrlSearchNearbyActivities(), param);
			result = JsonParser.parseResponse(jsonData, entries);

		} catch (Exception e) {
			// Any exception is printed, and the null result keeps the listener from being called.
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
			if (result.get("nearbyActivityList") != null) {
				activityList = (List<ActivityVO>) result
						.get("nearbyActivityList");
			}
			// Called for every non-null reply, even one without the list, so the listener must
			// handle a null getActivityList.
			listener.doInflate();
		}
	}

	@Override
	protected void onPostExecute(ResponseData result) {
		applyResult(result);
	}
}
