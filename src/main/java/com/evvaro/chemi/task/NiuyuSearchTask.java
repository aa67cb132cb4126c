/*
 * Fetches a page of Niuyu posts plus posts from followed accounts on a background thread. request
 * sends accountId, startIndex, fetchSize, type and focusFlag, and parses both "infoApi1VOList" and
 * "focusInfoList" as Niuyu. handleResult stores the two lists in infoList and focusList, keeps the
 * response, and calls doInflate for non-null responses.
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

public class NiuyuSearchTask extends AsyncTask<Void, Integer, ResponseData> {

	private ResponseData result;
	private HttpGetRequest httpRequest = HttpGetRequest.getInstance();
	private InflateListener listener;

	/**
	 * Declared as Object although the constructor takes a String. It is only placed into the
	 * parameter map.
	 */
	private Object accountId;
	private String startIndex;
	private String fetchSize;
	private int type;
	private int focusFlag;

	private List<Niuyu> infoList;//牛语列表
	private List<Niuyu> focusList;//关注的人的牛语信息
	
	public NiuyuSearchTask(InflateListener listener, String accountId, String startIndex, String fetchSize, int type, int focusFlag) {
		this.listener = listener;
		this.accountId = accountId;
		this.startIndex = startIndex;
		this.fetchSize = fetchSize;
		this.type = type;
		this.focusFlag = focusFlag;
	}

	public ResponseData getResult() {
		return this.result;
	}

	protected ResponseData request(Void... params) {
		ResponseData data = null;

		// Paging values are sent as the strings passed in; for example, startIndex "0" and
		// fetchSize "20" go out unchanged.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("accountId", accountId);
		map.put("startIndex", startIndex);
		map.put("fetchSize", fetchSize);
		map.put("type", type);
		map.put("focusFlag", focusFlag);

		try {
			String retStr = httpRequest.execute(TBUrlManager.getUrlNiuyuSearch(), map);
			Map<String, Class> elementClassMap = new HashMap<String, Class>();
			elementClassMap.put("infoApi1VOList", Niuyu.class);
			elementClassMap.put("focusInfoList", Niuyu.class);
			data = JsonParser.parseResponse(retStr, elementClassMap);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		}

		return data;
	}
	
	public List<Niuyu> getInfoList(){
		return infoList;
	}

	protected void handleResult(ResponseData result) {
		super.onPostExecute(result);

		if (result != null) {
			Object obj = result.get("infoApi1VOList");
			if (obj != null) {
				infoList = (List<Niuyu>) obj;
			}
			
			// The focus list is read independently of the first list, so a reply may fill one list
			// and not the other.
			obj = result.get("focusInfoList");
			if(obj != null){
				focusList = (List<Niuyu>) obj;
			}
			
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
