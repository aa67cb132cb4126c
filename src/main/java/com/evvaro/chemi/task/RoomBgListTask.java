/*
 * Fetches the background images of a room. roomId goes to the background-list endpoint, and the
 * backgroundList item is parsed as GroupRoomVO entries. The raw reply is written to the error log
 * before parsing, and a failure is printed and logged with its message. A non-null parsed response
 * is stored for getResult, and then the listener is notified.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;
import android.util.Log;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class RoomBgListTask extends AsyncTask<Void, Void, ResponseData> {

	
	private InflateListener callback;
	private ResponseData result;
	private Integer roomId;

	public RoomBgListTask(InflateListener callback , Integer roomId) {
		this.callback = callback;
		this.roomId = roomId;

	}

	public ResponseData getResult() {
		return result;
	}
	
	@Override
	protected ResponseData doInBackground(Void... params) {

		return fetchRoomBgList(params);
	}

	protected ResponseData fetchRoomBgList(Void... params) {
		
		ResponseData data = null;
		Map<String, Class> expItems = new HashMap<String, Class>();
		expItems.put("backgroundList", GroupRoomVO.class);

		try {
			HttpGetRequest httpRequest = HttpGetRequest.getInstance();
			Map<String, Object> dataMap = new HashMap<String, Object>();
			dataMap.put("roomId", roomId);
			String strResult = httpRequest.execute(TBUrlManager.getUrlRoomQunBglist(), dataMap);
			// The raw string is logged before parsing, so a reply that then fails to parse still
			// shows up in the log.
			Log.e("TAG", strResult+"....");
			data = JsonParser.parseResponse(strResult, expItems);

		} catch (Exception e) {

			e.printStackTrace();
			// The failure message is logged under its own tag. data stays null, so applyResult
			// skips the callback.
			Log.e("QunExtraAsyncTask", "获取群成员头像失败 -》(" + e.getMessage() + ")");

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
