/*
 * Runs one of two user searches, chosen by searchType. Type 1 queries the user-search endpoint
 * with "keyword" and parses "userAccountList" as NiurenDingyueVO. Type 2 queries nearby users with
 * "keyWord" and parses "userAccounts" as IndividualVO. handleResult copies the list matching the
 * type, stores the response and calls doInflate for any non-null response. lastKeyword and
 * individualVos are static, so every instance shares them.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.NiurenDingyueVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 牛人查询，搜索牛人请求、搜索附近的牛人请求
 * 
 * 
 */
public class NiurenSearchTask2 extends AsyncTask<Void, Integer, ResponseData> {

	private ResponseData result;
	private HttpGetRequest httpRequest = HttpGetRequest.getInstance();
	private InflateListener listener;

	private String keyword;
	private int searchType;
	
	private List<NiurenDingyueVO> subscribedUsers;
	
	/**
	 * 保存上次搜索的关键字
	 */
	public static String lastKeyword = null;
	
	/**
	 * Because this field is static, a later type-2 search replaces it for every caller. A type-1
	 * search leaves it unchanged.
	 */
	private static List<IndividualVO> individualVos;

	public NiurenSearchTask2(InflateListener listener, String keyword, int searchType) {
		this.listener = listener;
		this.keyword = keyword;
		this.searchType = searchType;
		
		// Set at construction, before the task runs, so it reflects the newest task even if that
		// task's request never completes.
		lastKeyword = keyword;
	}

	public ResponseData getResult() {
		return this.result;
	}

	protected ResponseData request(Void... params) {
		ResponseData data = null;

		try {
			Map<String, Object> map = new HashMap<String, Object>();

			// Any searchType other than 1 or 2 sends nothing and returns null, so the listener is
			// never called.
			if (searchType == 1) {
				map.put("keyword", keyword);

				String retStr = httpRequest.execute(TBUrlManager.getUrlNiurenSousuo(), map);
				Map<String, Class> elementClassMap = new HashMap<String, Class>();
				elementClassMap.put("userAccountList", NiurenDingyueVO.class);
				data = JsonParser.parseResponse(retStr, elementClassMap);
			} else if (searchType == 2) {
				// The nearby search sends the parameter as "keyWord" with a capital W, unlike the
				// "keyword" of type 1.
				map.put("keyWord", keyword);

				String retStr = httpRequest.execute(TBUrlManager.getUrlNearbyuserSearch(), map);
				Map<String, Class> elementClassMap = new HashMap<String, Class>();
				elementClassMap.put("userAccounts", IndividualVO.class);
				data = JsonParser.parseResponse(retStr, elementClassMap);
			}
		} catch (SocketTimeoutException e) {
			// Only a socket timeout is caught here; it is printed and the method returns null.
			e.printStackTrace();
		}

		return data;
	}
	
	public List<NiurenDingyueVO> getSubscribedUsers() {
		return subscribedUsers;
	}
	
	protected void handleResult(ResponseData result) {
		super.onPostExecute(result);

		if (result != null) {
			if (searchType == 1) {
				Object obj = result.get("userAccountList");
				if (obj != null) {
					subscribedUsers = (List<NiurenDingyueVO>) obj;
				}
			} else if (searchType == 2) {
				Object obj = result.get("userAccounts");
				if (obj != null) {
					individualVos = (List<IndividualVO>) obj;
				}
				else{
					// A type-2 reply without "userAccounts" clears the shared list instead of
					// keeping the previous search's results.
					individualVos = null;
				}
			}

			this.result = result;

			this.listener.doInflate();
		}
	}

	public List<IndividualVO> getIndividualVos() {
		return individualVos;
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
