/*
 * Deletes one album photo entry by sending albumId over GET, then stores any parsed reply for
 * getResult and calls the listener's doInflate. fetchData runs in doInBackground, and handleResult
 * runs from onPostExecute on the UI thread.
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

/**
 * 删除车几群相册
 */
public class RoomPhotoDeleteTask extends AsyncTask {
	
	private Context context;
	private InflateListener listener;
	private int albumId;
	private HttpGetRequest request = HttpGetRequest.getInstance();
	private ResponseData result;

	public RoomPhotoDeleteTask(Context context, InflateListener listener,
			int albumId) {
		this.context = context;
		this.listener = listener;
		this.albumId = albumId;
	}
	
	public ResponseData getResult() {
		return result;
	}
	
	protected ResponseData fetchData(Void... params) {
		ResponseData result = null;

		Map<String, Object> hashMap = new HashMap<String, Object>();
		// The int id is autoboxed into the query map.
		hashMap.put("albumId", albumId);
		try {
			String str = request.execute(TBUrlManager.getUrlRoomQunDeletephote(), hashMap);
			// With a null class map, the reply is parsed without typed list entries.
			result = JsonParser.parseResponse(str, (Map) null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;

	}
	
	protected void handleResult(ResponseData result) {
		super.onPostExecute(result);
		// A null reply is dropped without calling doInflate.
		if (result != null) {
			this.result = result;
			listener.doInflate();
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return fetchData();
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((ResponseData)result);
	}
}
