/*
 * Retrieves extra information about a group room on a background thread. request sends roomId and
 * type to the room-extra endpoint and parses "roomExtraInfo" as GroupRoomVO. handleResult keeps a
 * non-null response in result and then calls doInflate, and the listener reads the data through
 * getResult.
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
public class GroupExtraInfoTask extends AsyncTask<Void, Integer, ResponseData> {

	private ResponseData result;
	private String roomId;
	private String type;
	
	private InflateListener listener;
	
	public GroupExtraInfoTask(String roomId, String type, InflateListener listener) {
		this.roomId = roomId;
		this.type = type;
		this.listener = listener;
	}
	public ResponseData getResult() {
		return this.result;
	}
	protected ResponseData request(Void... params) {
		ResponseData data = null;

		// Tells JsonParser which class to build for the "roomExtraInfo" key of the reply.
		Map<String, Class> elementClassMap = new HashMap<String, Class>();
		elementClassMap.put("roomExtraInfo", GroupRoomVO.class);

		try {
			HttpGetRequest httpRequest = HttpGetRequest.getInstance();
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("roomId", this.roomId);
			map.put("type", this.type);

			// This local String shadows the result field; the field is only set later, in
			// handleResult.
			String result = httpRequest.execute(TBUrlManager.getUrlRoomExtra(), map);
			data = JsonParser.parseResponse(result, elementClassMap);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("QunExtraAsyncTask", "获取群成员头像失败 -》(" + e.getMessage() + ")");
		}

		return data;
	}
	
	protected void handleResult(ResponseData result) {
		super.onPostExecute(result);
		// Because of this null guard, a failed request never reaches the listener.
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
