/*
 * Fetches one activity's detail on a worker thread and hands it to the UI thread. fetchData sends
 * the activity id in a GET request and names the "activity" and "individual" keys for parsing as
 * their value classes. applyResult then stores the activity, attaches the individual to it and
 * notifies the listener, after which getActivityDetail returns the parsed object.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ActivityDetailVO;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class ActivityDetailTask extends AsyncTask<Void, Void, ResponseData>{

	private HttpGetRequest httpClient = HttpGetRequest.getInstance();
	private InflateListener listener;
	private ActivityDetailVO activityDetail;
	private IndividualVO individual;
	/**
	 * The default of 1 is always replaced by the constructor value.
	 */
	private int activityId = 1;
	
	public ActivityDetailVO getActivityDetail() {
		return activityDetail;
	}

	public ActivityDetailTask(InflateListener listener, int activityId) {
		this.listener = listener;
		this.activityId = activityId;
	}

	@Override
	protected ResponseData doInBackground(Void... args) {
		return fetchData(args);
	}

	protected ResponseData fetchData(Void... args) {
		ResponseData result = null;
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("activityId", activityId);
		Map<String, Class> entries = new HashMap<String, Class>();
		entries.put("activity", ActivityDetailVO.class);
		entries.put("individual", IndividualVO.class);
		
		try {
			// Any exception from the request or the parse is printed and swallowed, leaving result
			// null.
			String jsonData = httpClient.execute(
					TBUrlManager.getUrlNearActivityDetail(), param);
			result = JsonParser.parseResponse(jsonData, entries);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	protected void applyResult(ResponseData result) {
		super.onPostExecute(result);
		// A null result means the request or parse failed, so the listener is not called and
		// getActivityDetail keeps returning null.
		if (result != null) {
			Object activity = result.get("activity");
			if (activity != null) {
				activityDetail = (ActivityDetailVO) activity;
			}
			Object ind = result.get("individual");
			if(ind != null) {
				individual = (IndividualVO) ind;
				// The individual is reached through the activity object, because this class has no
				// getter for the individual field.
				activityDetail.setIndividual(individual);
			}
			listener.doInflate();
		}
	}

	@Override
	protected void onPostExecute(ResponseData result) {
		applyResult(result);
	}
}
