/*
 * Deletes one notice from a room by GET, using its room id and notice id, then reports any parsed
 * reply through getResult and the listener. doInBackground runs fetchData off the UI thread, and
 * onPostExecute hands the ResponseData to handleResult.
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
 * 删除车几群公告
 */
public class RoomNoticeDeleteTask extends AsyncTask {

	private Context context;
	private InflateListener listener;
	private Integer roomId;
	private Integer noticeId;
	private HttpGetRequest request = HttpGetRequest.getInstance();
	private ResponseData result;

	public RoomNoticeDeleteTask(Context context, InflateListener listener,
			Integer roomId, Integer noticeId) {
		this.context = context;
		this.listener = listener;
		this.roomId = roomId;
		this.noticeId = noticeId;
	}

	public ResponseData getResult() {
		return result;
	}

	protected ResponseData fetchData(Void... params) {
		ResponseData result = null;

		Map<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("roomId", roomId);
		hashMap.put("noticeId", noticeId);
		try {
			String str = request.execute(
					TBUrlManager.getUrlRoomNoticeDelect(), hashMap);
			// The (Map) null cast picks the two-argument parseResponse overload while giving it no
			// class mapping.
			result = JsonParser.parseResponse(str, (Map) null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;

	}

	/**
	 * Runs from onPostExecute on the UI thread, and stores the reply before doInflate so the
	 * listener can read getResult.
	 */
	protected void handleResult(ResponseData result) {
		super.onPostExecute(result);
		if (result != null) {
			this.result = result;
			listener.doInflate();
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// The execute arguments are forwarded, but fetchData does not read them.
		return fetchData((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((ResponseData) result);
	}
}
