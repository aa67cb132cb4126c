/*
 * Loads the normal and official group-room lists with one GET request that carries no parameters.
 * fetchData names both keys for parsing as GroupRoomVO. applyResult keeps the whole reply and
 * notifies the listener, and the two getters then pull each list from that stored reply by key.
 * Until a non-null reply arrives, both getters return null.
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
import java.util.List;
import java.util.Map;

public class GroupRoomListTask extends AsyncTask<Void, Void, ResponseData> {
	private InflateListener listener;
	private ResponseData result;

	public GroupRoomListTask(InflateListener listener) {
		this.listener = listener;
	}

	@Override
	protected ResponseData doInBackground(Void... args) {
		return fetchData(args);
	}

	protected ResponseData fetchData(Void... args) {

		ResponseData data=null;
		HttpGetRequest httpClient = HttpGetRequest.getInstance();
		// 参数
		HashMap<String, Object> param = new HashMap<String, Object>();
		try {
			String jsonData = httpClient.execute(
					TBUrlManager.getUrlRoomGetAllGroups(), param);

			// 解析
			Map<String, Class> entries = new HashMap<String, Class>();
			// Both keys use the same element class, and each getter casts its value to a
			// GroupRoomVO list.
			entries.put("normalGroups", GroupRoomVO.class);
			entries.put("officialGroups", GroupRoomVO.class);
			data = JsonParser.parseResponse(jsonData,
					entries);

		} catch (Exception e) {
			// A failed request or parse is only printed, so data stays null and the listener is
			// never called.
			e.printStackTrace();
		}
		return data;
	}

	public List<GroupRoomVO> getNormalGroups() {
		return result == null ? null : (List<GroupRoomVO>) result
				.get("normalGroups");
	}

	protected void applyResult(ResponseData result) {
		super.onPostExecute(result);
		if (result != null) {
			// The reply is stored before doInflate so that both getters already work inside the
			// callback.
			this.result = result;
			listener.doInflate();
		}
	}

	public List<GroupRoomVO> getOfficialGroups() {
		return result == null ? null : (List<GroupRoomVO>) result
				.get("officialGroups");
	}

	@Override
	protected void onPostExecute(ResponseData result) {
		applyResult(result);
	}
}
