/*
 * Asks the server for the version name that matches versionCode on the given deviceType.
 * fetchVersionName runs in the background and never returns null. It starts from a code-0
 * ResponseData and swaps in the parsed reply when there is one; on an exception it sets code -1
 * with the exception's message. deliverResult then stores the reply for getResult and calls
 * listener.doInflate.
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

public class VersionNameTask extends AsyncTask {

	private HttpGetRequest httpRequest = HttpGetRequest.getInstance();
	private Context context;
	private InflateListener listener;
	private ResponseData result;
	private Integer deviceType;
	private Integer versionCode;

	public VersionNameTask(Context context, InflateListener listener,Integer deviceType,Integer versionCode) {
		this.context = context;
		this.listener = listener;
		this.deviceType=deviceType;
		this.versionCode=versionCode;
	}

	public ResponseData getResult() {
		return result;
	}

	protected ResponseData fetchVersionName(Void... paras) {
		ResponseData result = new ResponseData(0);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("deviceType", deviceType);
		params.put("versionCode", versionCode);
		try {
			ResponseData resultResponse = JsonParser.parseResponse(httpRequest.execute(TBUrlManager.getUrlVersionNameByVersionCode(), params));
			// If parsing returns null, the code-0 placeholder is what gets returned.
			result = resultResponse != null ? resultResponse : result;
		} catch (Exception e) {
			// Whenever the request or the parse throws, result is still the placeholder, so code
			// -1 and the message are set on it and never on a server reply.
			result.setCode(-1);
			result.setMessage(e.getMessage());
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
		return fetchVersionName();
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverResult((ResponseData) result);
	}
}
