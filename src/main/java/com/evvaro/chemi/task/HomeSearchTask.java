/*
 * Runs the home search on a background thread. It builds a parameter map from the stored longitude
 * and latitude, the optional filters and the keyword, sends it through the shared GET request
 * helper, and parses the JSON reply into five typed lists. doInBackground delegates to search.
 * onPostExecute runs on the UI thread, copies each list present in the reply into a field and then
 * notifies the listener, so the getters are meant to be read inside doInflate.
 */
package com.evvaro.chemi.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.util.JsonParser;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description:首页搜索task
 *
 */
public class HomeSearchTask extends AsyncTask<Void, Void, ResponseData> {

	private HttpGetRequest httpRequest = HttpGetRequest.getInstance();
	private Context context;
	private InflateListener listener;
	private List<Niuyu> infoList;
	private List<GroupRoomVO> groupRoomList;
	private List<IndividualVO> individualList;
	private List<IndividualThreadVO> threadList;
	private List<IndividualThreadVO> tradeList;
	private Integer sortKind;
	private Integer makeId;
	private Integer carSeriesId;
	private String keyword;

	public HomeSearchTask(Context context, InflateListener listener,
			Integer sortKind, Integer makeId, Integer carSeriesId, String keyword) {
		this.context = context;
		this.listener = listener;
		this.sortKind = sortKind;
		this.makeId = makeId;
		this.carSeriesId = carSeriesId;
		this.keyword = keyword;
	}

	protected ResponseData search(Void... params) {
		ResponseData responseData = null;
		Map<String, Object> map = new HashMap<String, Object>();

		map.put("lon", AppPrefs.getLon());
		map.put("lat", AppPrefs.getLat());

		// Values 1 to 3 are sent as identityKind and any other positive value as sortId; zero or a
		// negative value sends neither, so sortKind 5 adds sortId=5.
		if (sortKind > 0) {
			// 具体行业
			if (sortKind == 1 || sortKind == 2 || sortKind == 3) {
				map.put("identityKind", sortKind);
			} else {
				map.put("sortId", sortKind);
			}
		}
		// Non-positive ids mean no filter, and the key is left out of the request.
		if (makeId > 0) {
			map.put("makeId", makeId);
		}
		if (carSeriesId > 0) {
			map.put("carSeriesId", carSeriesId);
		}
		if (!TextUtils.isEmpty(keyword)) {
			map.put("keyword", keyword);
		}
		try {
			String result = httpRequest.execute(
					TBUrlManager.getUrlHomeSerach(), map);
			// Maps each JSON key to the element class the parser should build; threadList and
			// tradeList share IndividualThreadVO.
			Map<String, Class> objectMap = new HashMap<String, Class>();
			objectMap.put("infoList", Niuyu.class);
			objectMap.put("groupList", GroupRoomVO.class);
			objectMap.put("individualList", IndividualVO.class);
			objectMap.put("threadList", IndividualThreadVO.class);
			objectMap.put("tradeList", IndividualThreadVO.class);
			responseData = JsonParser.parseResponse(result, objectMap);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		}
		// Null when the request timed out.
		return responseData;
	}

	@Override
	protected void onPostExecute(ResponseData r) {
		super.onPostExecute(r);
		if (r != null) {
			// Keys match those registered in objectMap, and the unchecked casts rely on the parser
			// having built lists of those classes; a key absent from the reply leaves its field
			// null.
			Object obj = r.get("infoList");
			if (obj != null) {
				infoList = (List<Niuyu>) obj;
			}
			obj = r.get("groupList");
			if (obj != null) {
				groupRoomList = (List<GroupRoomVO>) obj;
			}
			obj = r.get("individualList");
			if (obj != null) {
				individualList = (List<IndividualVO>) obj;
			}
			obj = r.get("threadList");
			if (obj != null) {
				threadList = (List<IndividualThreadVO>) obj;
			}
			obj = r.get("tradeList");
			if (obj != null) {
				tradeList = (List<IndividualThreadVO>) obj;
			}
		}
		// Called even when r is null, so after a timeout the listener runs and every getter
		// returns null.
		listener.doInflate();
	}

	@Override
	protected ResponseData doInBackground(Void... params) {
		return search(params);
	}

	public List<Niuyu> getInfoList() {
		return infoList;
	}

	public List<GroupRoomVO> getGroupRoomList() {
		return groupRoomList;
	}

	public List<IndividualVO> getIndividualList() {
		return individualList;
	}

	public List<IndividualThreadVO> getThreadList() {
		return threadList;
	}

	public List<IndividualThreadVO> getTradeList() {
		return tradeList;
	}

}
