/*
 * Loads a group room's member info in the background. fetchMemberInfo sends roomId and type as GET
 * parameters, parses the reply's memberInfo item into a GroupRoomVO and keeps it in a field.
 * applyResult then notifies the listener on the UI thread. memberInfo is written on the worker
 * thread, so the listener should call getMemberInfo only after doInflate.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches the member info for the room with the given type. The returned memberInfo is exposed
 * through getMemberInfo.
 */
public class CancelGroupUserTask extends AsyncTask<Void, Void, ResponseData> {

	
	private InflateListener callback;
	private ResponseData result;
	private Integer roomId;
	private Integer type;
	private GroupRoomVO memberInfo;
	private HttpGetRequest httpRequest = HttpGetRequest.getInstance(); 

	public CancelGroupUserTask(InflateListener callback , Integer roomId , Integer type) {
		this.callback = callback;
		this.roomId = roomId;
		this.type = type;
	}

	
	public GroupRoomVO getMemberInfo() {
		return memberInfo;
	}


	@Override
	protected ResponseData doInBackground(Void... params) {

		return fetchMemberInfo(params);
	}

	protected ResponseData fetchMemberInfo(Void... params) {
		
		// Starting from a fresh ResponseData(0) means a failed request returns this object instead
		// of null. applyResult then still calls doInflate while memberInfo stays null.
		result = new ResponseData(0);
		
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("roomId", roomId);
		dataMap.put("type", type);
		
		try {
			String strResult = httpRequest.execute(TBUrlManager.getUrlGroupMemberGet(), dataMap);
			
			Map<String, Class> targets = new HashMap<String, Class>();
			targets.put("memberInfo", GroupRoomVO.class);
			result = JsonParser.parseResponse(strResult, targets);
			if (result != null) {
				// memberInfo is assigned only when parsing produced a response; a null parse
				// result leaves it null and skips the callback.
				memberInfo = (GroupRoomVO) result.get("memberInfo");
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;

	}

	@Override
	protected void onPostExecute(ResponseData result) {
		applyResult(result);
	}

	protected void applyResult(ResponseData result) {
		super.onPostExecute(result);
		if (result != null) {
			callback.doInflate();
		}
	}
}
