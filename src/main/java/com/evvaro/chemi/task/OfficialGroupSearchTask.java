/*
 * Looks up official groups for a car series and a city code and turns the reply into a list of
 * GroupRoomVO. doInBackground always returns a non-null ResponseData, falling back to one built
 * with 0 when the request throws or the parser returns null. onPostExecute fills officialGroups
 * only when the code is 1, accepting either a single GroupRoomVO or a list, and it notifies the
 * listener in every case.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfficialGroupSearchTask extends
		AsyncTask<Void, Integer, ResponseData> {
	private Context context;
	private InflateListener callback;
	private HttpGetRequest request = HttpGetRequest.getInstance();
	private List<GroupRoomVO> officialGroups;

	private int carSeriesId;
	private Integer cityCode;

	public OfficialGroupSearchTask(Context context, InflateListener callback,
			int carSeriesId, Integer cityCode) {
		this.context = context;
		this.callback = callback;
		this.carSeriesId = carSeriesId;
		this.cityCode = cityCode;
	}

	@Override
	protected ResponseData doInBackground(Void... params) {
		ResponseData response = new ResponseData(0);
		Map<String, Object> uriMap = new HashMap<String, Object>();
		uriMap.put("carSeriesId", carSeriesId);
		// cityCode is an Integer and goes into the map as it is, even when null.
		uriMap.put("cityCode", cityCode);

		Map<String, Class> typeMap = new HashMap<String, Class>();
		typeMap.put("officialGroups", GroupRoomVO.class);
		try {
			String url = TBUrlManager.getUrlRoomSearchOfficialGroup();
			String rawResponse = request.execute(url, uriMap);
			ResponseData r = JsonParser.parseResponse(rawResponse, typeMap);
			// Keeping the fallback when the parser yields null lets onPostExecute call getCode
			// without a null check.
			if (r != null) {
				response = r;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return response;

	}

	public List<GroupRoomVO> getOfficialGroups() {
		return officialGroups;
	}

	@Override
	protected void onPostExecute(ResponseData result) {
		super.onPostExecute(result);
		// Only code 1 fills the list. Any other code leaves officialGroups null, yet doInflate
		// still runs, so the listener may see getOfficialGroups() return null.
		if (result.getCode() == 1) {
			Object data = result.get("officialGroups");
			// This tests and reads the same key, officialGroups.
			if (data instanceof GroupRoomVO) {
				// A single object in the reply is wrapped in a one-element list, so callers get a
				// List in both cases.
				officialGroups = new ArrayList<GroupRoomVO>();
				officialGroups.add((GroupRoomVO) result.get("officialGroups"));
			} else {
				officialGroups = (List<GroupRoomVO>) result
						.get("officialGroups");
			}
		}
		callback.doInflate();
	}

}
