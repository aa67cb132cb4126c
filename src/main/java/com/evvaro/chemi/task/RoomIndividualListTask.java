/*
 * Loads the individuals of one group room and pushes them into the shared caches. doInBackground
 * sends roomId to the member-list URL and parses "individualList" as IndividualVO. onPostExecute
 * stores the list and passes it to CacheGroupRoomManager for the room. It then passes each entry
 * to CacheIndividualManager, keeps the response and notifies the listener.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.entity.cache.CacheGroupRoomManager;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomIndividualListTask extends
		AsyncTask<Void, Integer, ResponseData> {
	private InflateListener callback;
	private ResponseData response;

	private List<IndividualVO> individualList;

	private Integer roomId;

	public RoomIndividualListTask(InflateListener callback, Integer roomId) {
		this.callback = callback;
		this.roomId = roomId;
	}

	@Override
	protected ResponseData doInBackground(Void... params) {
		ResponseData r = null;
		try {
			HttpGetRequest request = HttpGetRequest.getInstance();
			Map<String, Object> uriMap = new HashMap<String, Object>();
			uriMap.put("roomId", roomId);

			String url = TBUrlManager.getUrlMemberList();
			String response = request.execute(url, uriMap);

			Map<String, Class> typeMap = new HashMap<String, Class>();
			typeMap.put("individualList", IndividualVO.class);

			r = JsonParser.parseResponse(response, typeMap);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return r;
	}

	public List<IndividualVO> getIndividualList() {
		return individualList;
	}

	@Override
	protected void onPostExecute(ResponseData result) {
		super.onPostExecute(result);
		if (result != null) {
			// Unchecked cast. A reply without the key sets individualList to null and skips both
			// cache updates, but the listener still runs.
			this.individualList = (List<IndividualVO>) result.get("individualList");
			if (individualList != null) {
				// The caches are updated before doInflate, so the listener already sees the new
				// room members.
				CacheGroupRoomManager.getInstance().updateGroupRoomMembers(
						roomId, individualList);
				for (IndividualVO vo : individualList) {
					CacheIndividualManager.getInstance().updateIndividual(vo);
				}
			}

			this.response = result;
			callback.doInflate();
		}
	}
}
