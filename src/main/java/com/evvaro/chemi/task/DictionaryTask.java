/*
 * Loads dictionary data without blocking the UI. request sends a parameterless GET to the
 * dictionary URL and parses the reply, declaring "firstItem" as Niuyu entries. onPostExecute keeps
 * the whole ResponseData for getResponse and then calls doInflate.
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
import java.util.Map;

/**
 * @description:请求辞典数据task
 *
 */
public class DictionaryTask extends AsyncTask<Void , Void , ResponseData>{
	private InflateListener listener;
	private HttpGetRequest httpRequest = HttpGetRequest.getInstance();
	/**
	 * Set only on the UI thread after a non-null result, so it stays null until the listener has
	 * been notified.
	 */
	private ResponseData response;
	
	public DictionaryTask( InflateListener listener){
		this.listener = listener;
	}
	
	/**
	 * 获取请求结果(辞典目录,辞典内容)
	 * @return
	 */
	public ResponseData getResponse() {
		return response;
	}

	protected ResponseData request(Void... params) {
		ResponseData responseData = null;
		Map<String,Object> map = new HashMap<String,Object>();
			
		try {
			String result = httpRequest.execute(TBUrlManager.getUrlDictionAry(), map);
			Map<String, Class> objectMap = new HashMap<String, Class>();
			objectMap.put("firstItem", Niuyu.class);
			responseData = JsonParser.parseResponse(result, objectMap);
		} catch (SocketTimeoutException e) {
			// A timeout leaves the result null, so the listener is never called and getResponse
			// keeps returning null.
			e.printStackTrace();
		}
		return responseData;
	}
	
	@Override
	protected void onPostExecute(ResponseData r) {
		super.onPostExecute(r);
		if(r!=null){
			response = r;
			listener.doInflate();
		}
	}
	
	@Override
	protected ResponseData doInBackground(Void... params) {
		return request(params);
	}
}
