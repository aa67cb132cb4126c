/*
 * Loads one page of reposts of a thread. threadId goes out as the id parameter, alongside
 * startIndex and pageSize, which are strings sent exactly as given. The GET request and parsing
 * run in the background, with the repostList key paired with ZanEntity for JsonParser. On the UI
 * thread deliverResult stores the whole reply for getResult and notifies the listener only when
 * the reply is not null.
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

public class RepostListTask extends AsyncTask {
	private HttpGetRequest httpRequest = HttpGetRequest.getInstance();
	private InflateListener listener;
	private ResponseData result;
	private String threadId;
	private String startIndex;
	private String pageSize;
	
	public RepostListTask(InflateListener listener, String threadId,String startIndex,String pageSize) {
		this.listener = listener;
		this.threadId = threadId;
		this.startIndex= startIndex;
		this.pageSize=pageSize;
	}
	
	public ResponseData getResult() {
		return result;
	}
	
	protected ResponseData fetchRepostList(Void... paras) {
		ResponseData result = null;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", threadId);
		params.put("startIndex",startIndex);
		params.put("pageSize", pageSize);
		// Only a socket timeout is caught; any other exception from the request or the parser
		// leaves this method uncaught.
		try {
			String resultStr = httpRequest.execute(TBUrlManager.getZhuanFaList(), params);
			Map<String, Class> classMap = new HashMap<String, Class>();
			classMap.put("repostList", ZanEntity.class);
			result = JsonParser.parseResponse(resultStr,classMap);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	protected void deliverResult(ResponseData result) {
		super.onPostExecute(result);
		if (result != null) {
			this.result = result;
			listener.doInflate();
		}
	}
	
	@Override
	protected Object doInBackground(Object[] objects) {
		return fetchRepostList();
	}
	
	@Override
	protected void onPostExecute(Object result) {
		deliverResult((ResponseData) result);
	}
}
