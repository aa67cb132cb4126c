/*
 * Requests member-avatar data for a group room on a background thread. It uses the same room-extra
 * endpoint and "roomExtraInfo" key as the extra-info request, but asks the parser for
 * QunMemberImageVO elements. handleResult stores a non-null response in result and then calls
 * doInflate, and the listener reads the data via getResult.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;
import android.util.Log;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.QunMemberImageVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取群成员头像列表
 *
 */
public class GroupMemberImageTask extends AsyncTask<Void, Integer, ResponseData> {

	private ResponseData result;
	private String roomId;
	private String type;
	
	private InflateListener listener;
	
	public GroupMemberImageTask(String roomId, String type, InflateListener listener) {
		this.roomId = roomId;
		this.type = type;
		this.listener = listener;
	}
	public ResponseData getResult() {
		return this.result;
	}
	protected ResponseData request(Void... params) {
		ResponseData data = null;

		// The element map alone decides the type, so here the same key is built as
		// QunMemberImageVO objects.
		Map<String, Class> elementClassMap = new HashMap<String, Class>();
		elementClassMap.put("roomExtraInfo", QunMemberImageVO.class);

		try {
			HttpGetRequest httpRequest = HttpGetRequest.getInstance();
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("roomId", this.roomId);
			map.put("type", this.type);

			// This local String shadows the result field, which is assigned only in handleResult.
			String result = httpRequest.execute(TBUrlManager.getUrlRoomExtra(), map);
			data = JsonParser.parseResponse(result, elementClassMap);
		} catch (Exception e) {
			// Failures are logged under the "QunMemberImageAsyncTask" tag and the method returns
			// null.
			e.printStackTrace();
			Log.e("QunMemberImageAsyncTask", "获取群成员头像失败 -》(" + e.getMessage() + ")");
		}

		return data;
	}
	
	protected void handleResult(ResponseData result) {
		super.onPostExecute(result);
		// A null response is dropped silently; neither result nor the listener is touched.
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
