/*
 * Sends roomId and a type code to the room-apply endpoint and reports the parsed reply through the
 * listener. The constructor takes roomId before the callback. Off the main thread, request builds
 * the two parameters and parses the reply. On the UI thread, handleResult keeps a non-null reply
 * and then calls doInflate.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;
import android.util.Log;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class RoomApplyTask extends AsyncTask<Void, Integer, ResponseData> {
	private InflateListener callback;
	private ResponseData result;
	private String roomId;
	/**
	 * Boxed Integer, so a null type is put in the map as a null value.
	 */
	private Integer type;

	public ResponseData getResult() {
		return result;
	}

	public RoomApplyTask(String roomId,InflateListener callback, Integer type) {
		this.roomId = roomId;
		this.callback = callback;
		this.type = type;
	}

	protected ResponseData request(Void... params) {
		ResponseData data = null;
		try {
			HttpGetRequest httpRequest = HttpGetRequest.getInstance();
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("roomId", roomId);
			param.put("type",  type);
			String response = httpRequest.execute(
					TBUrlManager.getUrlRoomApply(), param);
			data = JsonParser.parseResponse(response);
		} catch (Exception e) {
			// Besides the stack trace, the failure is logged at error level under the
			// AccessRoomApplyAsyncTask tag, with the exception message.
			e.printStackTrace();
			Log.e("AccessRoomApplyAsyncTask", "申请加入群申请 失败，失败信息 -》(" + e.getMessage() + ")");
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
