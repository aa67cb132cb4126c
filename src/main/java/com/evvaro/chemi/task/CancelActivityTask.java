/*
 * Cancels an activity by id with one GET request on a worker thread and keeps the parsed reply for
 * the caller. fetchData parses without naming any value keys, so only the generic response fields
 * are read. applyResult stores the reply and notifies the listener. getResult returns null while
 * the task runs or after a failure, and the stored reply once it has finished.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class CancelActivityTask extends AsyncTask<Void, Void, ResponseData> {

	private HttpGetRequest httpClient = HttpGetRequest.getInstance();
	private InflateListener listener;

	private int activityId;
	private ResponseData result;

	public ResponseData getResult() {
		return result;
	}

	public CancelActivityTask(InflateListener listener,
			int activityId) {
		this.listener = listener;
		this.activityId = activityId;
	}

	@Override
	protected ResponseData doInBackground(Void... args) {
		return fetchData(args);
	}

	protected ResponseData fetchData(Void... args) {
		ResponseData bean = null;
		
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("activityId", activityId);
		
		try {
			String jsonData = httpClient.execute(
					TBUrlManager.getUrlNearActivityMyCancel(), param);
			// No entry map is given, so no value keys are named for typed parsing.
			bean = JsonParser.parseResponse(jsonData, null);

		} catch (Exception e) {
			// The exception is printed and swallowed, so bean stays null and applyResult does
			// nothing.
			e.printStackTrace();
		}
		return bean;
	}

	@Override
	protected void onPostExecute(ResponseData result) {
		applyResult(result);
	}

	protected void applyResult(ResponseData result) {
		super.onPostExecute(result);
		if (result != null) {
			// The reply is stored before doInflate so the listener can read it through getResult.
			this.result = result;
			listener.doInflate();
		}
	}

}
