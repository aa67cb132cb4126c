/*
 * Runs a full keyword search that returns two lists: info items parsed as Niuyu under "infoList"
 * and accounts parsed as NiurenDingyueVO under "userAccountList". The constructor records the
 * keyword in the static lastKeyword, and onPostExecute writes both result lists into static
 * fields, so all instances share the lists of the most recently finished search. doInBackground
 * performs the request and parsing, and onPostExecute stores the lists and notifies the listener.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.NiurenDingyueVO;
import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NiurenSearchTask extends AsyncTask<Void, Integer, ResponseData> {
	private InflateListener callback;
	private HttpGetRequest request = HttpGetRequest.getInstance();

	private String keyword;
	private Integer startIndex;
	private Integer fetchSize;
	/**
	 * Public and static. It is set when a task is constructed, not when one finishes, so it holds
	 * the keyword of the newest task created even while an older search is still running.
	 */
	public static String lastKeyword = null;
	private ResponseData response;

	public NiurenSearchTask(InflateListener callback, String keyword,
			int startIndex, int fetchSize) {
		this.callback = callback;
		this.keyword = keyword;
		this.startIndex = startIndex;
		this.fetchSize = fetchSize;

		lastKeyword = keyword;
	}

	@Override
	protected ResponseData doInBackground(Void... params) {
		ResponseData result = null;
		try {
			String url = TBUrlManager.getUrlNiurenFullSousuo();
			Map<String, Object> uriMap = new HashMap<String, Object>();
			uriMap.put("fetchSize", this.fetchSize);
			uriMap.put("startIndex", this.startIndex);
			uriMap.put("keyword", this.keyword);
			String response = request.execute(url, uriMap);

			Map<String, Class> typeMap = new HashMap<String, Class>();
			typeMap.put("infoList", Niuyu.class);
			typeMap.put("userAccountList", NiurenDingyueVO.class);

			result = JsonParser.parseResponse(response, typeMap);
		} catch (SocketTimeoutException stex) {
			stex.printStackTrace();
		}
		return result;
	}

	/**
	 * These are static, so a getter on any instance returns what the last completed search stored.
	 */
	private static List<Niuyu> niuyuList;
	private static List<NiurenDingyueVO> dingyueList;
	public List<Niuyu> getNiuyuList() {
		return niuyuList;
	}

	@Override
	protected void onPostExecute(ResponseData result) {
		super.onPostExecute(result);
		if (result != null) {
			Object data = result.get("infoList");
			if (data != null) {
				// Each list is reset to null when its key is missing, so a list from an earlier
				// search does not survive a newer result.
				niuyuList = (List) data;
			} else
				niuyuList = null;
			

			data = result.get("userAccountList");
			if (data != null) {
				dingyueList = (List) data;
			} else
				dingyueList = null;
			this.response = result;
			callback.doInflate();
		}
	}
	public List<NiurenDingyueVO> getDingyueList() {
		return dingyueList;
	}

}
