/*
 * Cancels following one car series by sending carSeriesId in a GET request on a worker thread. On
 * the UI thread deliverResult keeps the parsed reply for getResult and calls listener.doInflate,
 * but only when the reply is not null.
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

/**
 * 取消关注汽车车系的异步操作
 * 
 */
public class NiurenCarSeriesCancelTask extends AsyncTask {
	private InflateListener listener;
	private String carSeriesId;
	private ResponseData result;
	private HttpGetRequest httpRequest = HttpGetRequest.getInstance();

	public NiurenCarSeriesCancelTask(InflateListener listener, String carSeriesId) {
		this.listener = listener;
		this.carSeriesId = carSeriesId;
	}

	public ResponseData getResult() {
		return result;
	}

	protected ResponseData cancelCarSeriesFollow(Void... paras) {
		ResponseData result = null;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("carSeriesId", carSeriesId);
		// Only a SocketTimeoutException is caught here, and it is turned into a null return. Any
		// other exception from the request or the parser propagates out of this method and out of
		// doInBackground.
		try {
			String resultStr = httpRequest.execute(TBUrlManager.getUrlNiurenCarseriesCannel(), params);
			result = JsonParser.parseResponse(resultStr);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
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
		return cancelCarSeriesFollow();
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverResult((ResponseData) result);
	}
}
