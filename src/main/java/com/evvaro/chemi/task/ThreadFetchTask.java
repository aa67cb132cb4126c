/*
 * Fetches one space thread's detail, sending the constructor's userId as the id parameter, and
 * parses the thread entry as IndividualThreadVO. onPostExecute calls doInflate even when the
 * request failed, so the listener must handle getThread returning null.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;
import android.util.Log;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class ThreadFetchTask extends AsyncTask<Void, Integer, ResponseData> {

	private InflateListener callback;
	private HttpGetRequest request = HttpGetRequest.getInstance();
	private Integer userId;
	private IndividualThreadVO thread;
	
	public ThreadFetchTask (InflateListener callback,Integer userId){
		this.callback = callback;
		this.userId = userId;
	}
	
	public IndividualThreadVO getThread() {
		return thread;
	}

	@Override
	protected ResponseData doInBackground(Void... params) {

		ResponseData result = null;
		Map<String, Object> mpParams = new HashMap<String, Object>();
		// userId is sent under the key id; a null value is put in the map as it is.
		mpParams.put("id", userId);

		try {
			String json = request.execute(TBUrlManager.getUrlSpaceThreadDetail(),mpParams);
			Log.e("TAG", json+"....");
			Map<String, Class> responseTypeMap = new HashMap<String, Class>();
			responseTypeMap.put("thread", IndividualThreadVO.class);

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
			// The value stays null when the reply parsed but had no thread entry.
			thread = result.get("thread") == null ? null : (IndividualThreadVO) result.get("thread");
		}
		// This call sits outside the null check, so the callback always fires, with thread null
		// after a failure.
		callback.doInflate();
	}

}
