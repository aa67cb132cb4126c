/*
 * Requests one page of a niuren list, given a start index, a fetch size and an ordering id, and
 * parses "niuRenApi1VOList" entries as NiurenDingyueVO. doInBackground builds the query and parses
 * the reply on the worker thread. onPostExecute keeps the whole response, pulls the list out into
 * niurenList and notifies the listener. Both getters return null until that point.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.NiurenDingyueVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NiurenListTask extends AsyncTask<Void, Integer, ResponseData> {
	private InflateListener callback;
	private HttpGetRequest request = HttpGetRequest.getInstance();

	private int startIndex;
	private int fetchSize;
	private int orderById;
	private ResponseData response;

	public NiurenListTask(InflateListener callback, int startIndex, int fetchSize,
			int orderById) {
		this.callback = callback;
		this.startIndex = startIndex;
		this.fetchSize = fetchSize;
		this.orderById = orderById;
	}

	public ResponseData getResponse() {
		return response;
	}

	@Override
	protected ResponseData doInBackground(Void... params) {
		ResponseData result = null;
		try {
			Map<String, Object> uriMap = new HashMap<String, Object>();
			// All three values are sent as given, with no paging arithmetic here; for example,
			// startIndex 20 with fetchSize 10 sends exactly 20 and 10.
			uriMap.put("startIndex", this.startIndex);
			uriMap.put("fetchSize", this.fetchSize);
			uriMap.put("orderById", this.orderById);

			String url = TBUrlManager.getUrlNiurenList();
			String response = request.execute(url, uriMap);

			Map<String, Class> typeMap = new HashMap<String, Class>();
			typeMap.put("niuRenApi1VOList", NiurenDingyueVO.class);

			result = JsonParser.parseResponse(response, typeMap);
		} catch (SocketTimeoutException stex) {
			stex.printStackTrace();
		}
		return result;
	}

	private List<NiurenDingyueVO> niurenList;
	@Override
	protected void onPostExecute(ResponseData result) {
		super.onPostExecute(result);
		if (result != null) {
			Object data = result.get("niuRenApi1VOList");
			// If the key is absent, niurenList stays null, but response is still stored and the
			// listener still runs.
			if (data != null) {
				niurenList = (List) data;
			}
			this.response = result;
			callback.doInflate();
		}
	}
	public List<NiurenDingyueVO> getNiurenList() {
		return niurenList;
	}

}
