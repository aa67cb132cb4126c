/*
 * Fetches one page of the remark list for a target id by GET and reports back to a listener.
 * doInBackground calls fetchData off the UI thread, and onPostExecute passes its ResponseData to
 * handleResult, which keeps it for getResult and calls doInflate. The paging values are sent as
 * the strings given, so callers format startIndex and pageSize themselves.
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

public class CommentListTask extends AsyncTask {
	
	private InflateListener listener;
	
	private String targetId;

	private String startIndex;

	private String pageSize;
	
	/**
	 * Obtained from HttpGetRequest.getInstance rather than constructed per task.
	 */
	private HttpGetRequest request = HttpGetRequest.getInstance();
	/**
	 * Stays null until a non-null reply is handled, so getResult returns null before doInflate and
	 * after a failed fetch.
	 */
	private ResponseData result;

	public CommentListTask(InflateListener listener, String targetId, String startIndex, String pageSize) {
		this.listener = listener;
		this.targetId = targetId;
		this.startIndex = startIndex;
		this.pageSize = pageSize;
	}
	
	public ResponseData getResult() {
		return result;
	}
	
	protected ResponseData fetchData(Void... params) {
		ResponseData result = null;

		Map<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("id", targetId);
		hashMap.put("startIndex", startIndex);
		hashMap.put("pageSize", pageSize);

		try {
			String str = request.execute(TBUrlManager.getPingLunList(), hashMap);
			Map<String, Class> clazzMap = new HashMap<String, Class>();
			// Each entry of remarkList in the reply is mapped to a ZanEntity.
			clazzMap.put("remarkList", ZanEntity.class);
			result = JsonParser.parseResponse(str, clazzMap);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		}

		return result;

	}
	
	protected void handleResult(ResponseData result) {
		super.onPostExecute(result);
		if (result != null) {
			this.result = result;
			listener.doInflate();
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return fetchData();
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((ResponseData)result);
	}
}
