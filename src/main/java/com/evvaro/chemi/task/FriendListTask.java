/*
 * Loads the user's friend relations off the UI thread. doInBackground calls the friend-list URL
 * with an empty parameter map and parses "userRelations" entries as IndividualVO. The result is
 * stored and the listener notified only in onPostExecute, so getResponse stays null until then and
 * after any failure.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class FriendListTask extends AsyncTask<Void, Integer, ResponseData> {
	private InflateListener callback;
	private ResponseData response;

	public FriendListTask(InflateListener callback) {
		this.callback = callback;
	}

	public ResponseData getResponse() {
		return response;
	}

	@Override
	protected ResponseData doInBackground(Void... params) {
		// A local is used instead of the field, so the field is only ever set on the UI thread in
		// onPostExecute.
		ResponseData response = null;

		HttpGetRequest request = HttpGetRequest.getInstance();
		Map<String, Object> uriMap = new HashMap<String, Object>();

		try {
			String url = TBUrlManager.getUrlUserRelationListfriend();
			String rawResponse = request.execute(url, uriMap);

			Map<String, Class> typeMap = new HashMap<String, Class>();
			typeMap.put("userRelations", IndividualVO.class);
			response = JsonParser.parseResponse(rawResponse, typeMap);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return response;
	}

	@Override
	protected void onPostExecute(ResponseData result) {
		super.onPostExecute(result);
		// A failed request or parse leaves result null; in that case the listener is never called.
		if (result != null) {
			this.response = result;
			callback.doInflate();
		}
	}

}
