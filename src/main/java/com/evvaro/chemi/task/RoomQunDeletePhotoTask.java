/*
 * Sends a string of background ids together with a room id to the room delete-photo endpoint, and
 * returns the parsed reply through the listener. request runs on the worker thread and parses with
 * a null class map. handleResult runs on the UI thread, keeps a non-null reply for getResult, and
 * then calls doInflate. A request or parse failure is printed and yields null, so the listener is
 * not called.
 */
package com.evvaro.chemi.task;

import android.content.Context;
import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class RoomQunDeletePhotoTask extends AsyncTask<Void, Integer, ResponseData> {
	private InflateListener callback;
	private ResponseData result;
	private HttpGetRequest httpRequest = HttpGetRequest.getInstance();
	private String backgroundIds;
	private android.content.Context context;
	/**
	 * Boxed, so a null roomId is placed in the map as a null value. backgroundIds is sent as one
	 * string.
	 */
	private Integer roomId;

	public ResponseData getResult() {
		return result;
	}
	
	public RoomQunDeletePhotoTask(Context context, InflateListener callback,
			String backgroundIds,Integer roomId) {
		this.context = context;
		this.callback = callback;
		this.backgroundIds = backgroundIds;
		this.roomId = roomId;
	}

	protected ResponseData request(Void... params) {
		ResponseData data = null;

		Map<String, Object> param = new HashMap<String, Object>();
		param.put("backgroundIds", backgroundIds );
		param.put("roomId", roomId);
		
		try {
			String response = this.httpRequest.execute(
					TBUrlManager.getUrlRoomQunDelectPhote(), param);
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
