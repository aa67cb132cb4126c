/*
 * Fetches the space background for an account. It compares accountId with AppPrefs.getAccountId()
 * and either sends accountId or passes no parameter map. The reply is parsed generically. A
 * non-null response is stored for getResult and doInflate follows, while any exception yields null
 * and no callback.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;
import android.util.Log;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class SpaceThreadBgTask extends AsyncTask<Void, Void, ResponseData> {

	private InflateListener callback;
	private ResponseData result;
	private String accountId;
	private HttpGetRequest httpRequest = HttpGetRequest.getInstance(); 

	public SpaceThreadBgTask(InflateListener callback , String accountId) {
		this.callback = callback;
		this.accountId = accountId;
	}

	public ResponseData getResult() {
		return result;
	}
	
	@Override
	protected ResponseData doInBackground(Void... params) {

		return fetchSpaceThreadBg(params);
	}

	protected ResponseData fetchSpaceThreadBg(Void... params) {
		
		ResponseData data = null;
		Map<String, Object> dataMap = new HashMap<String, Object>();
		// Both ids are logged before the comparison, so the log shows the values that decide which
		// branch the request takes.
		Log.e("id", accountId+"   "+AppPrefs.getAccountId()+"            dddddd");
		// no parameters are sent when requesting the current account's own background
		if (accountId!=AppPrefs.getAccountId()) {
			dataMap.put("accountId", accountId);
		}else{
			// The map is replaced by null rather than left empty, so execute receives null in this
			// case.
			dataMap=null;
		}
		
		try {
			String strResult = httpRequest.execute(TBUrlManager.getUrlSpaceThreadGetBg(), dataMap);
			data = JsonParser.parseResponse(strResult);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;

	}

	@Override
	protected void onPostExecute(ResponseData result) {
		applyResult(result);
	}

	protected void applyResult(ResponseData result) {
		super.onPostExecute(result);
		if (result != null) {
			// Set before doInflate so the listener can read the outcome from inside its callback.
			this.result = result;
			callback.doInflate();
		}
	}
}
