/*
 * Reports latitude, longitude and city code to the server, with a throttle on how often it may be
 * sent. The static lastRequestTime is shared by every instance, so a task started within five
 * seconds of the last accepted one returns a local result with code -1 and a message instead of
 * making a request. An accepted request refreshes the timestamp before it is sent.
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

/**
 * 更新坐标位置
 */
public class LocationUpdateTask extends AsyncTask<Void, Void, ResponseData> {

	private InflateListener listener;
	private String latitude;// 纬度
	private String longitude;// 经度
	private String cityCode;// 行政区代码
	private ResponseData result;
	/**
	 * Null until the first request; it is set when a request is let through, not when it succeeds,
	 * so a failed send still starts a new five-second window.
	 */
	private static Long lastRequestTime;

	public LocationUpdateTask(InflateListener listener, String latitude,
			String longitude, String cityCode) {
		this.listener = listener;
		this.latitude = latitude;
		this.longitude = longitude;
		this.cityCode = cityCode;
	}

	/**
	 * @return the result
	 */
	public ResponseData getResult() {
		return result;
	}

	@Override
	protected ResponseData doInBackground(Void... params) {
		// Starts with code 0; if the HTTP call or the parse throws, this object is returned
		// unchanged, so the listener sees code 0 rather than nothing.
		ResponseData result = new ResponseData(0);
		if (lastRequestTime == null) {
			lastRequestTime = System.currentTimeMillis();
		} else {
			long interval = System.currentTimeMillis() - lastRequestTime;
			if (interval < 5000) { // 距上次请求不足5秒时不再请求
				result.setCode(-1);
				result.setMessage("访问太频繁");
				return result;
			} else {
				lastRequestTime = System.currentTimeMillis();
			}
		}
		try {
			Map<String, Object> nps = new HashMap<String, Object>();
			nps.put("lon", longitude);
			nps.put("lat", latitude);
			nps.put("cityCode", cityCode);
			result = JsonParser.parseResponse(HttpGetRequest.getInstance().execute(
					TBUrlManager.getUrlUpdatelocation(), nps));
			return result;
		} catch (Exception e) {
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
