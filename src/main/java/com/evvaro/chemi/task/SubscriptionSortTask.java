/*
 * Sends the user's chosen order of subscription categories to the server. The option values are
 * joined in list order into one comma-separated infoSortIds string and sent as a GET request. The
 * parsed reply is stored for the listener, which is called only when a reply came back.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;

import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.util.JsonParser;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscriptionSortTask extends AsyncTask<Void, Void, ResponseData> {

	private HttpGetRequest httpRequest = HttpGetRequest.getInstance();

	private InflateListener listener;
	private List<Niuyu> options;

	private ResponseData result;

	public SubscriptionSortTask(InflateListener listener, List<Niuyu> options) {
		this.listener = listener;
		this.options = options;
	}

	/**
	 * @return the result
	 */
	public ResponseData getResult() {
		return result;
	}

	@Override
	protected ResponseData doInBackground(Void... params) {
		ResponseData result = null;
		Map<String, Object> nps = new HashMap<String, Object>();
		// For options with values 3, 1 and 7 the loop builds "3,1,7", because only the last
		// element skips the trailing comma; an empty list sends an empty string.
		String infoSortIds = "";
		for (int i = 0; i < options.size(); i++) {
			if (i == (options.size() - 1)) {
				infoSortIds += options.get(i).getOptionValue();
			} else {
				infoSortIds += options.get(i).getOptionValue() + ",";
			}
		}
		nps.put("infoSortIds", infoSortIds);
		try {
			// The map passed to the parser stays empty, so no key is tied to a class.
			Map<String, Class> classes = new HashMap<String, Class>();
			String response = httpRequest.execute(TBUrlManager.getUrlDingyueSort(), nps);
			result = JsonParser.parseResponse(response, classes);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			result = null;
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
