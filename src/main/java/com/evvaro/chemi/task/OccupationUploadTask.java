/*
 * Submits occupation details, meaning the occupation id, company name and position name, together
 * with a set of image files, as a POST request. Each path in imagePaths becomes a File in one
 * array sent under "imageFile", and the raw reply is logged and parsed. onPostExecute stores the
 * reply again and calls doInflate only when parsing produced something, so a thrown exception
 * leaves the listener unnotified.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;
import android.util.Log;

import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpPostRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.util.JsonParser;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OccupationUploadTask extends
		AsyncTask<Void, Void, ResponseData> {

	private InflateListener listener;

	private Integer occupationId;// 职业类型
	private String companyName;
	private String positionName;
	private List<String> imagePaths;

	private ResponseData result;

	public OccupationUploadTask(InflateListener listener,
			Integer occupationId, String companyName, String positionName,
			List<String> imagePaths) {
		this.listener = listener;
		this.occupationId = occupationId;
		this.companyName = companyName;
		this.positionName = positionName;
		this.imagePaths = imagePaths;
	}

	/**
	 * @return the result
	 */
	public ResponseData getResult() {
		return result;
	}

	@Override
	protected ResponseData doInBackground(Void... params) {
		HttpPostRequest request = new HttpPostRequest();
		Map<String, Object> nps = new HashMap<String, Object>();
		nps.put("occupationId", occupationId);
		nps.put("companyName", companyName);
		nps.put("positionName", positionName);
		Map<String, File[]> file = new HashMap<String, File[]>();
		// imagePaths must not be null, and an empty list sends an empty array. With paths "a.jpg"
		// and "b.jpg", the array holds two File objects in that order.
		File[] images = new File[imagePaths.size()];
		for (int i = 0; i < imagePaths.size(); i++) {
			images[i] = new File(imagePaths.get(i));
		}
		file.put("imageFile", images);
		try {
			String re = (String) request.execute(
					TBUrlManager.getUrlOccupationUrl(), nps, file);
			Log.e("TAG", "000000" + re);
			// The field is assigned here on the background thread and again in onPostExecute.
			result = JsonParser.parseResponse(re);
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
