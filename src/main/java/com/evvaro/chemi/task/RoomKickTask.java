/*
 * Removes a member, identified by jid, from a room. Both values go as GET parameters to the kick
 * endpoint, and the reply is parsed generically. Any exception leaves the result null and skips
 * the callback. A parsed response is kept for getResult before doInflate is called on the UI
 * thread.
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

public class RoomKickTask extends AsyncTask<Void, Void, ResponseData> {

	private InflateListener callback;
	private ResponseData result;
	private Integer roomId;
	private String jid;

	
	public RoomKickTask(InflateListener callback , Integer roomId , String jid) {
		this.callback = callback;
		this.roomId = roomId;
		this.jid = jid;
	}

	public ResponseData getResult() {
		return result;
	}
	
	@Override
	protected ResponseData doInBackground(Void... params) {
		return kickRoomMember(params);
	}

	protected ResponseData kickRoomMember(Void... params) {

		ResponseData data = null;
		
		HttpGetRequest httpRequest = HttpGetRequest.getInstance();
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("roomId", roomId);
		dataMap.put("jid", jid);
		// Only the request and the parsing are inside the try; an exception in either is printed
		// and leaves data null.
		try {
			String result = httpRequest.execute(TBUrlManager.getUrlRoomKick(), dataMap);
			data = JsonParser.parseResponse(result);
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
