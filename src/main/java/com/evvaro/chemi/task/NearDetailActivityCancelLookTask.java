/*
 * Sends one activityId to the cancel-look endpoint and passes the parsed reply to the listener.
 * request runs on the worker thread through doInBackground. On the UI thread, handleResult stores
 * a non-null reply in result before calling doInflate, so the listener can read it with getResult.
 * A failure in the request or the parse is printed and yields null, and then the listener is not
 * called.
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

public class NearDetailActivityCancelLookTask extends AsyncTask<Void, Integer, ResponseData> {
	private InflateListener callback;
	private ResponseData result;
	private HttpGetRequest httpRequest = HttpGetRequest.getInstance();
	private int activityId;
	
	public ResponseData getResult(){
		return result;
	}

	public NearDetailActivityCancelLookTask(InflateListener callback, int activityId) {
		this.callback = callback;
		this.activityId = activityId;
	}

	protected ResponseData request(Void... params) {
		ResponseData data = null;
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("activityId", activityId);
		try {
			String response = this.httpRequest.execute(
					TBUrlManager.getUrlNearDetailActivityCancelLook(), map);
			// The model is passed as null, so no entity class is named for any key in the reply.
			Map<String, Class> model = null;
			data = JsonParser.parseResponse(response, model);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	protected void handleResult(ResponseData data) {
		super.onPostExecute(data);		
		if(data != null){			
			result = data;		
			callback.doInflate();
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
