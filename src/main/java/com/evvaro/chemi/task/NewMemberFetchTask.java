/*
 * Requests a room's member list filtered by a type string and parses the inviteFriends entry as
 * IndividualVO. On the UI thread it stores that list and the full response, then calls doInflate.
 * The callback fires only on a non-null parse, so getNewMembers stays null after a failed request.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewMemberFetchTask extends AsyncTask<Void, Integer, ResponseData> {

	private InflateListener callback;
	private Integer roomId;
	private List<IndividualVO> newMembers;
	private String type;
	private ResponseData result;
	
	public NewMemberFetchTask(InflateListener callback, Integer roomId, String type){
		this.callback = callback;
		this.roomId = roomId;
		this.type = type;
	}
	
	@Override
	protected ResponseData doInBackground(Void... params) {
		// This local hides the field; the field is set only after the result reaches the UI
		// thread.
		ResponseData result = null;
		try {
			HttpGetRequest request = HttpGetRequest.getInstance();
			Map<String,Object> mapParams = new HashMap<String,Object>();
			// roomId and type go into the query unchecked, so null values are put in the map as
			// they are.
			mapParams.put("roomId", roomId);
			mapParams.put("type", type);
			String json = request.execute(TBUrlManager.getUrlNewMemberList(), mapParams);
			Map<String,Class<?>> responseTypeMap = new HashMap<String,Class<?>>();
			responseTypeMap.put("inviteFriends", IndividualVO.class);
			result = JsonParser.parseResponse(json, responseTypeMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public List<IndividualVO> getNewMembers() {
		return newMembers;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(ResponseData result) {
		super.onPostExecute(result);		
		if(result != null){
			// The cast assumes the parser returns a List for inviteFriends; the value may be null
			// if the reply lacks the key.
			this.newMembers = (List<IndividualVO>)result.get("inviteFriends");
			this.result = result;
			callback.doInflate();
		}
	}

}
