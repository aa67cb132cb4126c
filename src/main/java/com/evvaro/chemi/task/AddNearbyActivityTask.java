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

/**
 * Posts a new nearby activity with one image file and shows the server message as a toast.
 */
public class AddNearbyActivityTask extends
		AsyncTask<Void, Void, ResponseData> {

	private Context context;
	private HttpGetRequest httpClient = HttpGetRequest.getInstance();
	private HttpPostRequest postClient = new HttpPostRequest();
	private InflateListener listener;
	private String locationLon;
	private String locationLat;
	private Long honghongId;
	private Integer type;
	private String content;
	private String address;
	private String imagePath;
	private String sponsorName;
	private String contactName;
	private String phoneNumber;
	private String activityName;

	/**
	 * The lon, lat, locationLon and locationLat arguments are not sent; the request uses fixed
	 * coordinates below.
	 */
	public AddNearbyActivityTask(Context context,
			InflateListener listener, String locationLon, String locationLat,
			String sponsorName, Long honghongId, Integer type, Long lon,
			Long lat, String contactName, String phoneNumber,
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
		Map<String, Object> param = new HashMap<String, Object>();
		// Fixed coordinates are always sent regardless of constructor arguments.
		param.put("lon", "121.409963");
		param.put("lat", "31.166839");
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
			Map fileMap = new HashMap();
			// A null imagePath makes the File constructor throw, which the catch turns into a null
			// result and no callback.
			fileMap.put("imageFiles", new File(imagePath));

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
			// Both branches show the same toast, so codes of 1 or less show the message while
			// codes above 1 show nothing; doInflate runs in every case.
			if(result.getCode() ==1){
				Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
			}else if(result.getCode() <1){
				Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
			}
			listener.doInflate();
		}
	}

	@Override
	protected void onPostExecute(ResponseData result) {
		applyResult(result);
	}
}
