/*
 * Sends a group invitation on a background thread. request sends roomId, type and toJid to the
 * invite endpoint and parses the reply with an empty element-class map. handleResult stores the
 * response in result, copies "inviteFriends" into inviteFriends and calls doInflate, all only for
 * a non-null response.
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

/**
 * 邀请新成员入群：提交请求并读取返回的好友列表
 * 
 * 
 */
public class InviteFriendsTask extends AsyncTask<Void, Integer, ResponseData> {

	private ResponseData result;
	/**
	 * Set from the "inviteFriends" entry of the response in handleResult.
	 */
	private List<IndividualVO> inviteFriends;
	private Integer roomId;
	private Integer type;
	private String toJid;
	
	private InflateListener listener;

	public InviteFriendsTask(InflateListener listener, Integer roomId, Integer type, String toJid) {
		this.listener = listener;
		this.roomId = roomId;
		this.type = type;
		this.toJid = toJid;
	}

	public ResponseData getResult() {
		return this.result;
	}
	protected ResponseData request(Void... params) {
		ResponseData data = null;

		try {
			HttpGetRequest httpRequest = HttpGetRequest.getInstance();
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("roomId", this.roomId);
			map.put("type", this.type);
			map.put("toJid", this.toJid);

			String result = httpRequest.execute(TBUrlManager.getUrlQunYaoqingNewMemberJoined(), map);
			// The map has no entries, so no key of the reply is given an element class.
			Map<String, Class> elementClassMap=new HashMap<String, Class>();
			
			data = JsonParser.parseResponse(result, elementClassMap);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return data;
	}
	protected void handleResult(ResponseData result) {
		super.onPostExecute(result);
		if (result != null) {
			// The cast is unchecked. The field receives whatever JsonParser stored under
			// "inviteFriends", or null when the key is absent.
			inviteFriends=(List<IndividualVO>) result.get("inviteFriends");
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
