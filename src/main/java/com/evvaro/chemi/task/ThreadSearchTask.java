/*
 * Searches threads through one of several endpoints chosen by searchType, sending startIndex and
 * fetchSize as paging parameters. searchThreads runs in the background and pairs threadList with
 * IndividualThreadVO for JsonParser. deliverResult then runs on the UI thread, stores that list
 * and calls listener.doInflate. The listener is notified even when the search failed.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThreadSearchTask extends AsyncTask {

	private InflateListener listener;
	private List<IndividualThreadVO> threads;
	private HttpGetRequest httpRequest = HttpGetRequest.getInstance();
	private int startIndex;
	private int fetchSize;
	private String cityCode;
	private String searchText;
	private int searchType;

	public ThreadSearchTask(InflateListener listener, int startIndex, int fetchSize, String cityCode, String searchText,
			int searchType) {
		this.listener = listener;
		this.startIndex = startIndex;
		this.fetchSize = fetchSize;
		this.cityCode = cityCode;
		this.searchText = searchText;
		this.searchType = searchType;
	}

	protected ResponseData searchThreads(Void... paras) {
		ResponseData result = null;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("startIndex", startIndex);
		params.put("fetchSize", fetchSize);

		// searchType picks the URL. Types 0 and 1 both use the city search URL, but only 0 also
		// sends cityCode. Types 2 and 6 share the followed car series search, and 3, 4 and 5 each
		// have their own. Any other value leaves url as the empty string, which is passed to
		// execute as is.
		String url = "";
		if (searchType == 0) {
			url = TBUrlManager.getUrlRemenCitySearch();
			params.put("cityCode", cityCode);

		} else if (searchType == 1) {
			url = TBUrlManager.getUrlRemenCitySearch();
		} else if (searchType == 2) {
			url = TBUrlManager.getUrlMyGuanzhuChexiSearch();
		} else if (searchType == 3) {
			url = TBUrlManager.getUrlNiurenSearch();
		} else if (searchType == 4) {
			url = TBUrlManager.getUrlGuanzhuSearch();
		} else if (searchType == 5) {
			url = TBUrlManager.getUrlSpaceThreadCarCircleSearch();
		} else if (searchType == 6) {
			url = TBUrlManager.getUrlMyGuanzhuChexiSearch();
		}
		try {

			String threadListJSON = httpRequest.execute(url, params);
			Map<String, Class> classMap = new HashMap<String, Class>();
			classMap.put("threadList", IndividualThreadVO.class);
			result = JsonParser.parseResponse(threadListJSON, classMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public List<IndividualThreadVO> getThreads() {
		return threads;
	}

	protected void deliverResult(ResponseData result) {
		super.onPostExecute(result);
		if (result != null) {
			// The value is assigned without a null check, so any earlier list is replaced by
			// whatever the reply holds under threadList.
			threads = (List<IndividualThreadVO>) result.get("threadList");
		}
		// This call sits outside the null check, so a failed search still reaches the listener.
		// getThreads then returns the list from the last successful delivery, or null if there was
		// none.
		listener.doInflate();
	}

	@Override
	protected Object doInBackground(Object[] objects) {
		return searchThreads();
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverResult((ResponseData) result);
	}
}
