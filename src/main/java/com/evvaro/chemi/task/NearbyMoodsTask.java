/*
 * Loads a page of nearby users' moods, filtered by sex and city. request builds the paging and
 * filter parameters, queries the nearby-moods URL, parses "individualList" into IndividualVO items
 * and stores the whole reply in response. onPostExecute keeps the list for getIndividualList and
 * calls doInflate.
 */
package com.evvaro.chemi.task;

import android.content.Context;
import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ActivityPopularityVO;
import com.evvaro.chemi.entity.IndividualVO;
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
 * @description:附近的人的心情列表task
 */
public class NearbyMoodsTask extends AsyncTask<Void, Void, ResponseData> {

	private HttpGetRequest httpRequest = HttpGetRequest.getInstance();
	private Context context;
	private InflateListener listener;
	private List<IndividualVO> individualList;
	private int startIndex;
	private int fetchSize;
	private String tag, extra;
	private ActivityPopularityVO popularity;
	private ResponseData response;
	/**
	 * City picked by the caller. It is sent only when popularity selects the chosen-city option.
	 */
	private int cityCode;

	/**
	 * 获取请求结果
	 * @return
	 */
	public ResponseData getResponse() {
		return response;
	}

	public NearbyMoodsTask(Context context, InflateListener listener,
			String tag, String extra, int startIndex, int fetchSize,
			ActivityPopularityVO popularity, int cityCode) {
		this.context = context;
		this.listener = listener;
		this.tag = tag;
		this.extra = extra;
		this.startIndex = startIndex;
		this.fetchSize = fetchSize;
		this.popularity = popularity;
		this.cityCode = cityCode;
	}

	protected ResponseData request(Void... params) {
		// Default non-null result. On a timeout this is what doInBackground returns, so
		// onPostExecute still notifies the listener while individualList stays unchanged.
		response = new ResponseData(0);
		Map<String, Object> map = new HashMap<String, Object>();

		map.put("startIndex", startIndex);
		map.put("fetchSize", fetchSize);

		if (popularity != null) {
			// 全部，男性，女生
			if (popularity.getSexAll() >= 0) {
				if (popularity.getSexAll() == 1) {
					map.put("sex", "1");
				} else if (popularity.getSexAll() == 2) {
					map.put("sex", "2");
				}
			}
			// 我所在的城市，其他城市，全国范围
			if (popularity.getPopularitycity() > 0) {
				if (popularity.getPopularitycity() == 1) {
					// 我所在的城市
					map.put("cityCode", AppPrefs.getCityCode());
				} else if (popularity.getPopularitycity() == 2) {
					// 选择的城市
					map.put("cityCode", cityCode);
				} else {
					// 全国
					map.put("cityCode", popularity.getPopularitycity());
				}
			}
		}
		try {
			String result = httpRequest.execute(
					TBUrlManager.getUrlNearbyuserMoods(), map);
			Map<String, Class> objectMap = new HashMap<String, Class>();
			objectMap.put("individualList", IndividualVO.class);
			// Replaces the default. If the parser returns null, onPostExecute skips the listener.
			response = JsonParser.parseResponse(result, objectMap);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		}
		return response;
	}

	@Override
	protected void onPostExecute(ResponseData r) {
		super.onPostExecute(r);
		if (r != null) {
			Object obj = r.get("individualList");
			if (obj != null) {
				individualList = (List<IndividualVO>) obj;
			}
			listener.doInflate();
		}
	}

	@Override
	protected ResponseData doInBackground(Void... params) {
		return request(params);
	}

	public List<IndividualVO> getIndividualList() {
		return individualList;
	}

}
