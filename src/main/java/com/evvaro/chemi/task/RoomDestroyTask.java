/*
 * Sends roomId and a type string to the room-destroy endpoint and passes the parsed reply to the
 * listener. doInBackground calls request, which fetches the shared HttpGetRequest, sends both
 * values and parses the JSON. onPostExecute then hands that reply to handleResult. A non-null
 * reply is saved in result before doInflate runs, so getResult is valid inside the callback. Any
 * exception yields null and no callback.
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

public class RoomDestroyTask extends AsyncTask<Void, Integer, ResponseData> {
	private InflateListener callback;
	private ResponseData result;
	private String roomId;
	/**
	 * Here type is a String, and it is sent as given.
	 */
	private String type;

	public ResponseData getResult() {
		return result;
	}

	public RoomDestroyTask(InflateListener callback, String roomId, String type) {
		this.callback = callback;
		this.roomId = roomId;
		this.type = type;
	}

	protected ResponseData request(Void... params) {
		ResponseData data = null;
		try {
			HttpGetRequest httpRequest = HttpGetRequest.getInstance();
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("roomId", roomId);
			param.put("type", type);
			String response = httpRequest.execute(
					TBUrlManager.getUrlRoomDestroy(), param);
			data = JsonParser.parseResponse(response);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	protected void handleResult(ResponseData data) {
		super.onPostExecute(data);
		if (data != null) {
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
