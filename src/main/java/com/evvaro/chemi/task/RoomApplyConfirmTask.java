/*
 * Answers a request to join a room by sending roomId, the attitude value and the target jid as GET
 * parameters to the apply-confirm endpoint, then parses the reply into a ResponseData. The values
 * are passed as given, so the caller decides their format. A null parse result or any exception
 * means no callback; otherwise the response is kept for getResult and doInflate is called.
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

public class RoomApplyConfirmTask extends AsyncTask<Void, Void, ResponseData> {

	private InflateListener callback;
	private ResponseData result;
	private String roomId;
	private String attitude;
	private String toJid;
	
	public RoomApplyConfirmTask(InflateListener callback , String roomId,String attitude,String toJid) {
		this.callback = callback;
		this.roomId = roomId;
		this.attitude = attitude;
		this.toJid = toJid;
	}

	public ResponseData getResult() {
		return result;
	}
	
	@Override
	protected ResponseData doInBackground(Void... params) {
		return confirmRoomApply(params);
	}

	protected ResponseData confirmRoomApply(Void... params) {
		
		ResponseData data = null;
		try {
			HttpGetRequest httpRequest = HttpGetRequest.getInstance();
			Map<String, Object> dataMap = new HashMap<String, Object>();
			dataMap.put("toJid", toJid);
			dataMap.put("attitude", attitude);
			dataMap.put("roomId", roomId);
			// This local String shadows the result field; the field is only set later, in
			// applyResult on the UI thread.
			String result = httpRequest.execute(TBUrlManager.getUrlRoomApplyConfirm(), dataMap);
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
