/*
 * Sends a cancel request for one niuRen user account id by GET. On any parsed reply it stores the
 * reply for getResult and notifies the listener. fetchData runs in the background from
 * doInBackground, and onPostExecute forwards its result to handleResult on the UI thread.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

public class NiurenCancelTask extends AsyncTask {
	
	private InflateListener listener;
	private int userAccountId;
	private HttpGetRequest request = HttpGetRequest.getInstance();
	private ResponseData result;

	public NiurenCancelTask(InflateListener listener, int userAccountId) {
		this.listener = listener;
		this.userAccountId = userAccountId;
	}
	
	public ResponseData getResult() {
		return result;
	}
	
	protected ResponseData fetchData(Void... params) {
		ResponseData result = null;
		Map<String, Object> hashMap = new HashMap<String, Object>();
		// The int id is autoboxed into the parameter map under niuRenUserAccountId.
		hashMap.put("niuRenUserAccountId", userAccountId);
		try {
			String str = request.execute(TBUrlManager.getUrlNiurenCancel(), hashMap);
			// Parsed with the one-argument overload, so no list entry is mapped to a typed class.
			result = JsonParser.parseResponse(str);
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
