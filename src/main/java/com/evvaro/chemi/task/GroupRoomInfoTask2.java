/*
 * Loads a group room's basic information on a background thread. request sends roomId and type to
 * the room-get endpoint and parses "roomInfo" as GroupRoomVO. handleResult keeps a non-null
 * response in result and then calls doInflate, so the listener can read it through getResult.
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

/**
 * 获取群特征相关的信息
 *
 */
public class GroupRoomInfoTask2 extends AsyncTask<Void, Integer, ResponseData> {

	private ResponseData result;
	private String roomId;
	private String type;
	
	private InflateListener listener;
	
	public GroupRoomInfoTask2(String roomId, String type, InflateListener listener) {
		this.roomId = roomId;
		this.type = type;
		this.listener = listener;
	}
	public ResponseData getResult() {
		return this.result;
	}
	protected ResponseData request(Void... params) {
		ResponseData data = null;

		Map<String, Class> elementClassMap = new HashMap<String, Class>();
		// Maps the "roomInfo" key to GroupRoomVO for the parser; other keys of the reply get no
		// element class.
		elementClassMap.put("roomInfo", GroupRoomVO.class);

		try {
			HttpGetRequest httpRequest = HttpGetRequest.getInstance();
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("roomId", this.roomId);
			map.put("type", this.type);

			// This local String shadows the result field, which is assigned only after the task
			// finishes.
			String result = httpRequest.execute(TBUrlManager.getUrlRoomGet(), map);
			data = JsonParser.parseResponse(result, elementClassMap);
		} catch (Exception e) {
			// Errors are logged under the "QunDetailAsyncTask" tag and a null response is
			// returned.
			e.printStackTrace();
			Log.e("QunDetailAsyncTask", "获取群成员头像失败 -》(" + e.getMessage() + ")");
		}

		return data;
	}
	
	protected void handleResult(ResponseData result) {
		super.onPostExecute(result);
		// A failed request leaves result null and never invokes the listener.
		if (result != null) {
			this.result = result;
			
			this.listener.doInflate();
		}
	}

	@Override
	protected ResponseData doInBackground(Void... params) {
		return request(params);
	}

	@Override
	protected void onPostExecute(ResponseData result) {
		handleResult(result);
	}

}
