/*
 * Fetches a page of nearby industry groups and replaces the local group-room cache with it.
 * request sends location, paging and sortId to the industry group URL and parses
 * "nearbyGroupRoomList" into GroupRoomVO items. onPostExecute stores the list, clears the
 * in-memory group-room cache, passes the rooms to GroupRoomDaoImpl, and then calls doInflate
 * whatever the outcome.
 */
package com.evvaro.chemi.task;

import android.content.Context;
import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.db.dao2.GroupRoomDaoImpl;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.entity.cache.CacheGroupRoomManager;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description:获取行业组列表task
 *
 */
public class IndustryGroupTask extends AsyncTask<Void, Void, ResponseData> {

	private HttpGetRequest httpRequest = HttpGetRequest.getInstance();
	private Context context;
	private InflateListener listener;
	private Integer startIndex;
	private Integer pageSize;
	private Integer sortId;
	private List<GroupRoomVO> nearbyList;
	/**
	 * Package-visible and assigned in request. It stays null when the request or the parsing
	 * throws.
	 */
	ResponseData response = null;

	public IndustryGroupTask(Context context, InflateListener listener,
			Integer startIndex, Integer pageSize, Integer sortId) {
		this.context = context;
		this.listener = listener;
		this.startIndex = startIndex;
		this.pageSize = pageSize;
		this.sortId = sortId;
	}

	protected ResponseData request(Void... params) {
		// 获取解析请求回来的数据的class对象声明
		Map<String, Class> objectMap = new HashMap<String, Class>();
		objectMap.put("nearbyGroupRoomList", GroupRoomVO.class);

		Map<String, Object> queryParams = new HashMap<String, Object>();

		queryParams.put("lon", AppPrefs.getLon());
		queryParams.put("lat", AppPrefs.getLat());
		queryParams.put("startIndex", startIndex);
		queryParams.put("pageSize", pageSize);
		queryParams.put("sortId", sortId);
		try {
			String result = httpRequest.execute(
					TBUrlManager.getUrlIndustryGroupList(), queryParams);
			response = JsonParser.parseResponse(result, objectMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	@Override
	protected void onPostExecute(ResponseData r) {
		super.onPostExecute(r);
		if (r != null) {
			nearbyList = (List<GroupRoomVO>) r.get("nearbyGroupRoomList");
			// 插入缓存
			CacheGroupRoomManager.getInstance().clearGroupRoomCache();
			GroupRoomDaoImpl.getInstance().cacheRooms(nearbyList);
		}
		// The call sits outside the null check, so the listener is notified even after a failed
		// request and must handle getNearbyList returning null.
		listener.doInflate();
	}

	@Override
	protected ResponseData doInBackground(Void... params) {
		return request(params);
	}

	public List<GroupRoomVO> getNearbyList() {
		return nearbyList;
	}
}
