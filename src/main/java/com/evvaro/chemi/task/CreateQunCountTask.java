/*
 * Asks the server for a count tied to one jid on a background thread, then tells the listener to
 * inflate. doInBackground sends the jid to the create-qun-count URL and parses the reply with an
 * empty type map. The parsed ResponseData is kept in the response field, which getResponse exposes
 * after the task finishes.
 */
package com.evvaro.chemi.task;

import android.content.Context;
import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class CreateQunCountTask extends AsyncTask<Void, Integer, ResponseData> {
	private Context context;
	private InflateListener callback;
	private HttpGetRequest request = HttpGetRequest.getInstance();
	private String jid;

	public CreateQunCountTask(Context context, InflateListener callback,
			String jid) {
		this.context = context;
		this.callback = callback;
		this.jid = jid;
	}

	public ResponseData getResponse() {
		return response;
	}

	/**
	 * Written on the worker thread by doInBackground; it stays null if the request or the parsing
	 * throws.
	 */
	ResponseData response = null;

	@Override
	protected ResponseData doInBackground(Void... params) {
		Map<String, Class> typeMap = new HashMap<String, Class>();
		Map<String, Object> uriMap = new HashMap<String, Object>();
		uriMap.put("jid", jid);
		try {
			String url = TBUrlManager.getCreateQunCount();
			String response = request.execute(url, uriMap);

			// The type map is empty, so the parser is given no class for any key in this reply.
			this.response = JsonParser.parseResponse(response, typeMap);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return this.response;
	}

	@Override
	protected void onPostExecute(ResponseData result) {
		super.onPostExecute(result);

		// doInflate runs even when result is null, so the listener has to check getResponse for
		// null itself.
		callback.doInflate();
	}

}
