/*
 * Deletes a space thread by id on a background thread and keeps the server's parsed reply for the
 * listener. The plain response is parsed with no class mapping. onPostExecute stores the reply and
 * only then calls doInflate, so getResult is non-null whenever the listener runs. If the request
 * or the parse throws, the exception is printed and the listener is never notified.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;

import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class DeleteThreadTask extends AsyncTask<Void, Void, ResponseData> {
	private HttpGetRequest httpRequest = HttpGetRequest.getInstance();

	private InflateListener listener;

	private ResponseData result;

	private Integer threadId;

	public DeleteThreadTask(InflateListener listener, Integer id) {
		this.listener = listener;
		this.threadId = id;
	}

	public ResponseData getResult() {
		return result;
	}

	@Override
	protected ResponseData doInBackground(Void... params) {
		// This local shadows the field, which is set only in onPostExecute on the UI thread.
		ResponseData result = null;
		Map<String, Object> nps = new HashMap<String, Object>();
		nps.put("id", this.threadId);

		try {
			String response = httpRequest.execute(TBUrlManager.getUrlSpaceThreadDelete(), nps);
			result = JsonParser.parseResponse(response);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onPostExecute(ResponseData result) {
		super.onPostExecute(result);
		if (result != null) {
			this.result = result;
			listener.doInflate();
		}
	}

}
