/*
 * Fetches the IndividualX record for one account id with a GET. On the UI thread it takes the
 * individualX entry from the parsed reply, then calls doInflate, so getIndividualX means something
 * only inside or after that callback. A failed request gives a null result and no callback.
 */
package com.evvaro.chemi.task;

import android.content.Context;
import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.IndividualX;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class IndividualXFetchTask extends AsyncTask<Void, Integer, ResponseData> {

	private Context context;
	private InflateListener callback;
	private HttpGetRequest request = HttpGetRequest.getInstance();
	private IndividualX individualX;
	private String accountId;
	
	public IndividualXFetchTask (Context context,InflateListener callback,String accountId){
		this.context = context;
		this.callback = callback;
		this.accountId = accountId;
	}
	
	public IndividualX getIndividualX() {
		return individualX;
	}

	@Override
	protected ResponseData doInBackground(Void... params) {

		ResponseData result = null;
		Map<String, Object> mpParams = new HashMap<String, Object>();
		// accountId is sent as given, with no null or empty check.
		mpParams.put("accountId", accountId);

		Map<String, Class<?>> responseTypeMap = new HashMap<String, Class<?>>();
		responseTypeMap.put("individualX", IndividualX.class);

		try {
			String json = request.execute(TBUrlManager.getUrlUserGetX(),mpParams);
			result = JsonParser.parseResponse(json, responseTypeMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onPostExecute(ResponseData result) {
		super.onPostExecute(result);
		if(result != null){
			// This can still be null when the reply parsed but had no individualX entry; the
			// listener is called either way.
			individualX = result.get("individualX") == null ? null : (IndividualX) result.get("individualX");
			callback.doInflate();
		}
	}

}
