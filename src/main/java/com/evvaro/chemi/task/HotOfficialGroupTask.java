/*
 * Fetches the hot-group and official-group lists on a background thread. request calls the
 * endpoint with no parameters and parses "hotOfficialGroups" and "officialGroups" as GroupRoomVO.
 * handleResult copies them into hotGroups and officialGroups. It calls doInflate even when the
 * response is null, so the listener must handle null lists.
 */
package com.evvaro.chemi.task;

import android.content.Context;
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

public class HotOfficialGroupTask extends AsyncTask<Void, Integer, ResponseData> {
	private List<GroupRoomVO> hotGroups;//热门群
	private List<GroupRoomVO> officialGroups;//官方群

	private HttpGetRequest httpRequest = HttpGetRequest.getInstance();

	private Context context;
	private InflateListener listener;

	public HotOfficialGroupTask(Context context, InflateListener listener) {
		this.context = context;
		this.listener = listener;
	}

	protected ResponseData request(Void... params) {
		ResponseData data = null;
		// An empty parameter map, so the endpoint is called without query parameters.
		HashMap<String, Object> map = new HashMap<String, Object>();

		Map<String, Class> elementClassMap = new HashMap<String, Class>();
		elementClassMap.put("hotOfficialGroups", GroupRoomVO.class);
		elementClassMap.put("officialGroups", GroupRoomVO.class);
		try {
			String retStr = httpRequest.execute(TBUrlManager.getUrlRoomSeriesHotOfficialGroup(), map);
			data = JsonParser.parseResponse(retStr, elementClassMap);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return data;
	}
	
	public List<GroupRoomVO> getHotGroups() {
		return hotGroups;
	}
	
	public List<GroupRoomVO> getOfficialGroups() {
		return officialGroups;
	}

	protected void handleResult(ResponseData result) {
		super.onPostExecute(result);

		if (result != null) {
			// The hot list is read from the "hotOfficialGroups" key, whose name differs from the
			// field it fills.
			Object obj = result.get("hotOfficialGroups");

			if (obj != null) {
				hotGroups = (List<GroupRoomVO>) obj;
			}
			
			obj = result.get("officialGroups");
			
			if (obj != null) {
				officialGroups = (List<GroupRoomVO>) obj;
			}
		}

		// This call sits outside the null check, so the listener is notified on failure too, and
		// both getters then return null.
		this.listener.doInflate();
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
