/*
 * Requests a room's background image data for a given roomId and type and returns the parsed
 * response without typed items. The HttpGetRequest instance is fetched when the task is built and
 * used for its single request. On an exception the result is null and the listener is not told.
 * Otherwise the response is kept for getResult before doInflate.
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

public class RoomBgImageTask extends AsyncTask<Void, Void, ResponseData> {

	
	private InflateListener callback;
	private ResponseData result;
	private Integer roomId;
	private Integer type;
	private HttpGetRequest httpRequest = HttpGetRequest.getInstance(); 

	public RoomBgImageTask(InflateListener callback , Integer roomId , Integer type) {
		this.callback = callback;
		this.roomId = roomId;
		this.type = type;
	}

	public ResponseData getResult() {
		return result;
	}
	
	@Override
	protected ResponseData doInBackground(Void... params) {

		return fetchRoomBgImage(params);
	}

	protected ResponseData fetchRoomBgImage(Void... params) {
		
		ResponseData data = null;
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("roomId", roomId);
		dataMap.put("type", type);
		// Only the request and the parsing are guarded; any exception in either leaves data null.
		try {
			String strResult = httpRequest.execute(TBUrlManager.getUrlRoomQunBeijinimage(), dataMap);
			data = JsonParser.parseResponse(strResult);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;

	}

	@Override
	protected void onPostExecute(ResponseData result) {
		applyResult(result);
	}

	protected void applyResult(ResponseData result) {
		super.onPostExecute(result);
		if (result != null) {
			// Set before doInflate so the listener can read the outcome from inside its callback.
			this.result = result;
			callback.doInflate();
		}
	}
}
