/*
 * Fetches a list of activities with no request parameters and parses the reply so that its
 * activityList value is built from ActivityVO. After the listener is told, the list is available
 * through getActivities. The task keeps no ResponseData, only the extracted list.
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

public class NearActivityListFriendTask extends AsyncTask<Void, Integer, ResponseData> {
	private InflateListener callback;
	private List<ActivityVO> activities;
	private HttpGetRequest httpRequest = HttpGetRequest.getInstance();
	private android.content.Context context;

	public NearActivityListFriendTask(Context context, InflateListener callback) {
		this.context = context;
		this.callback = callback;
	}


	protected ResponseData request(Void... params) {
		ResponseData data = null;
		// The model map tells JsonParser which class to build for the value under a given key,
		// here activityList as ActivityVO.
		Map<String, Class> map = new HashMap<String, Class>();
		map.put("activityList", ActivityVO.class);
		try {
			String response = this.httpRequest.execute(
					TBUrlManager.getUrlNearActivityListfriend(),null);
			data = JsonParser.parseResponse(response, map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}
	public List<ActivityVO> getActivities(){
		return activities;
	}

	protected void handleResult(ResponseData data) {
		super.onPostExecute(data);		
		// doInflate is called for any non-null reply, even one without activityList. In that case
		// getActivities still returns null.
		if(data != null){
			Object oActivity = data.get("activityList");
			if (oActivity != null) {
				activities = (List<ActivityVO>) oActivity;
			}			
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
