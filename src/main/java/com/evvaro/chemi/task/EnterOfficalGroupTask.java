/*
 * Sends roomId as the single parameter to the enter-offical-group endpoint and reports the parsed
 * reply through the listener. doInBackground runs request off the main thread. onPostExecute hands
 * the reply to handleResult, which stores it and calls doInflate only when it is non-null.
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

public class EnterOfficalGroupTask extends AsyncTask<Void, Integer, ResponseData> {
	private InflateListener callback;
	private ResponseData result;
	private String roomId;

	public ResponseData getResult() {
		return result;
	}

	public EnterOfficalGroupTask(InflateListener callback, String roomId) {
		this.callback = callback;
		this.roomId = roomId;
	}

	protected ResponseData request(Void... params) {
		ResponseData data = null;
		// The shared HttpGetRequest instance is fetched inside the try. Any exception from that
		// lookup, the request or the JSON parse is therefore printed, and the method returns null.
		try {
			HttpGetRequest httpRequest = HttpGetRequest.getInstance();
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("roomId", roomId);
			String response = httpRequest.execute(
					TBUrlManager.getUrlEnterOfficalGroup(), param);
			data = JsonParser.parseResponse(response);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	protected void handleResult(ResponseData data) {
		 super.onPostExecute(data);
		 if(data!=null){
				result = data;			 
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
