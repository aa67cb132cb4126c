/*
 * Fetches a page of info items and a separate focus list in the background. request sends paging
 * and focusFlag to the info URL and parses "infoApi1VOList" and "focusInfoList" as Niuyu lists.
 * onPostExecute copies whichever lists are present, keeps the full reply for getResponse and calls
 * doInflate.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NiurenInfoTask2 extends AsyncTask<Void, Void, ResponseData> {

	private HttpGetRequest httpRequest = HttpGetRequest.getInstance();
	private InflateListener listener;
	private List<Niuyu> infoList;
	private List<Niuyu> focusList;
	/**
	 * The paging values are kept as strings and put into the query exactly as the caller passed
	 * them.
	 */
	private String fetchSize;
	private String startIndex;
	private Object tag;
	private int flag;
	private int focusFlag;
	/**
	 * Assigned only in onPostExecute after a non-null reply, so it stays null after a timeout and
	 * until the listener runs.
	 */
	private ResponseData response;
	
	/**
	 * 获取请求结果
	 * @return
	 */
	public ResponseData getResponse() {
		return response;
	}

	public NiurenInfoTask2(InflateListener listener, String tag,
			String startIndex, String fetchSize, int flag,int focusFlag) {
		this.listener = listener;
		this.tag = tag;
		this.startIndex = startIndex;
		this.fetchSize = fetchSize;
		this.flag = flag;
		this.focusFlag = focusFlag;

	}

	protected ResponseData request(Void... params) {
		ResponseData data = null;
		Map<String, Object> map = new HashMap<String, Object>();

		map.put("startIndex", startIndex);
		map.put("fetchSize", fetchSize);
		// focusFlag is always sent, zero included, unlike the filters in the other tasks that drop
		// non-positive values.
		map.put("focusFlag", focusFlag);
		try {
			String result = httpRequest.execute(
					TBUrlManager.getUrlNiurenInfohost(), map);
			Map<String, Class> objectMap = new HashMap<String, Class>();
			objectMap.put("infoApi1VOList", Niuyu.class);
			objectMap.put("focusInfoList", Niuyu.class);
			data = JsonParser.parseResponse(result, objectMap);
		} catch (SocketTimeoutException e1) {
			e1.printStackTrace();
		}
		return data;
	}

	@Override
	protected void onPostExecute(ResponseData r) {
		super.onPostExecute(r);
		if (r != null) {
			// A missing key leaves infoList or focusList at its previous value rather than
			// clearing it.
			Object obj = r.get("infoApi1VOList");
			if (obj != null) {
				infoList = (List<Niuyu>) obj;
			}
			obj = r.get("focusInfoList");
			if (obj != null) {
				focusList = (List<Niuyu>) obj;
			}
			this.response = r;
			listener.doInflate();
		}
	}

	@Override
	protected ResponseData doInBackground(Void... params) {
		return request(params);
	}

	public List<Niuyu> getInfoList() {
		return infoList;
	}
}
