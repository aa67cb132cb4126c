/*
 * Fetches one page of likes for an item, sending id, startIndex and pageSize as strings, and
 * parses likeList as ZanEntity. The parsed reply is copied to the field on the UI thread, and
 * doInflate is called only when it is non-null.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.entity.ZanEntity;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

public class ZanListFetchTask extends AsyncTask<Void, Integer, ResponseData> {

	private String id;  //赞列表id号
	private String startIndex;
	private String pageSize;
	private InflateListener callback;
	private HttpGetRequest request = HttpGetRequest.getInstance();
	/**
	 * Written only in onPostExecute, so getResult is null until a successful result has reached
	 * the UI thread.
	 */
	private ResponseData result;
	
	public ZanListFetchTask (InflateListener callback,String id,String startIndex,String pageSize){
		this.callback = callback;
		this.id = id;
		this.startIndex = startIndex;
		this.pageSize = pageSize;
	}
	
	public ResponseData getResult() {
		return result;
	}

	@Override
	protected ResponseData doInBackground(Void... params) {

		ResponseData result = null;
		Map<String, Object> mpParams = new HashMap<String, Object>();
		mpParams.put("id", id);
		// Paging values are passed through as strings, with no range or format checks here.
		mpParams.put("startIndex", startIndex);
		mpParams.put("pageSize", pageSize);

		try {
			String json = request.execute(TBUrlManager.getZanList(),mpParams);
			Map<String, Class> responseTypeMap = new HashMap<String, Class>();
			responseTypeMap.put("likeList", ZanEntity.class);

			result = JsonParser.parseResponse(json, responseTypeMap);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onPostExecute(ResponseData result) {
		super.onPostExecute(result);
		if(result != null){
			// The field is set before the callback so the listener can read it through getResult.
			this.result = result;
			callback.doInflate();
		}
	}

}
