/*
 * Creates a nearby activity by posting its form fields, plus an optional cover image, as one
 * request on a worker thread. The constructor only copies the values. fetchData builds the
 * parameter map and the file map, sends them with a new HttpPostRequest and parses the reply
 * without naming any value keys. applyResult then shows the server message as a short toast and
 * notifies the listener. Coordinates travel as strings and times as Long values, each put into the
 * map unchanged.
 */
package com.evvaro.chemi.task;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.HttpPostRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AddNearbyActivityTask extends
		AsyncTask<Void, Void, ResponseData> {

	/**
	 * Used only to show the toast, so it must be able to display one when onPostExecute runs on
	 * the UI thread.
	 */
	private Context context;
	private HttpGetRequest httpClient = HttpGetRequest.getInstance();
	private HttpPostRequest postClient = new HttpPostRequest();
	private InflateListener listener;
	private String locationLon;
	private String locationLat;
	private Long honghongId;
	private Integer type;
	private Long startTime;
	private Long endTime;
	private String content;
	private String address;
	private String imagePath;
	private String sponsorName;
	private String contactName;
	private String phoneNumber;
	private String activityName;

	public AddNearbyActivityTask(Context context,
			InflateListener listener, String locationLon, String locationLat,
			String sponsorName, Long honghongId, Integer type, Long startTime,
			Long endTime, String contactName, String phoneNumber,
			String activityName, String content, String address,
			String imagePath) {
		super();
		this.context = context;
		this.listener = listener;
		this.locationLon = locationLon;
		this.locationLat = locationLat;
		this.sponsorName = sponsorName;
		this.honghongId = honghongId;
		this.type = type;
		this.startTime = startTime;
		this.endTime = endTime;
		this.contactName = contactName;
		this.phoneNumber = phoneNumber;
		this.activityName = activityName;
		this.content = content;
		this.address = address;
		this.imagePath = imagePath;
	}

	@Override
	protected ResponseData doInBackground(Void... args) {
		return fetchData(args);
	}

	protected ResponseData fetchData(Void... args) {
		// Every field is put even when it is null, since HashMap accepts null values.
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("lon", locationLon);
		param.put("lat", locationLat);
		param.put("startTime", startTime);
		param.put("endTime", endTime);
		param.put("sponsorName", sponsorName);
		param.put("honghongId", honghongId);
		param.put("type", type);
		param.put("contactName", contactName);
		param.put("phoneNumber", phoneNumber);
		param.put("activityName", activityName);
		param.put("content", content);
		param.put("address", address);
		ResponseData result = null;
		try {
			// This map stays empty when the image path is null or names no existing file, and the
			// post then gets an empty map.
			Map fileMap = new HashMap();
			// The cover is sent only once a picture was taken or picked.
			if (imagePath != null && new File(imagePath).exists()) {
				fileMap.put("imageFiles", new File(imagePath));
			}

			// The reply is cast to String and parsed with the one-argument overload, so no value
			// keys are mapped to classes here.
			result = JsonParser.parseResponse((String) postClient.execute(
					TBUrlManager.getUrlAddNearbyActivities(), param, fileMap));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}


	protected void applyResult(ResponseData result) {
		super.onPostExecute(result);
		if (result != null) {
			// A code of 1 and any code below 1 both show the server message, but codes above 1
			// show nothing. For example, code 0 shows a toast and code 2 does not, yet both still
			// notify the listener.
			if(result.getCode() ==1){
				Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
			}else if(result.getCode() <1){
				Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
			}
			// The listener is called for every parsed reply, whatever its code. A null result from
			// a failed request or parse skips both the toast and the callback.
			listener.doInflate();
		}
	}

	@Override
	protected void onPostExecute(ResponseData result) {
		applyResult(result);
	}
}
