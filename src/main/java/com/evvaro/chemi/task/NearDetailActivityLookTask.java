/*
 * Sends one activityId to the look endpoint and hands the parsed reply to the listener.
 * doInBackground runs request off the main thread, and onPostExecute forwards its return value to
 * handleResult. Only a non-null reply is stored in result and followed by doInflate, so getResult
 * is already set when the listener reads it. Any exception is printed and leaves the listener
 * uncalled.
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

public class NearDetailActivityLookTask extends AsyncTask<Void, Integer, ResponseData> {
	private InflateListener callback;
	private ResponseData result;
	private HttpGetRequest httpRequest = HttpGetRequest.getInstance();
	private int activityId;
	
	public ResponseData getResult(){
		return result;
	}


	public NearDetailActivityLookTask(InflateListener callback, int activityId) {
		this.callback = callback;
		this.activityId = activityId;
	}

	protected ResponseData request(Void... params) {
		ResponseData data = null;
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("activityId", activityId);
		try {
			String response = this.httpRequest.execute(
					TBUrlManager.getUrlNearDetailActivityLook(), map);
			// The parser gets a null class map, which names no entity type for any key.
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
