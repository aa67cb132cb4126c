/*
 * Uploads one or more images as new room backgrounds with a POST request. roomId is sent as a form
 * value, and the first count paths of imagePaths become File objects under the imageFiles key. The
 * reply string is logged and parsed into a generic ResponseData, which applyResult stores before
 * calling doInflate. Any failure, including a path list shorter than count, leaves the result null
 * and no callback is made.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;
import android.util.Log;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpPostRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomBgUploadTask extends AsyncTask<Void, Void, ResponseData> {

		
	private InflateListener callback;

	private ResponseData result;
	private Integer roomId;
	private List<String> imagePaths;
	

	private HttpPostRequest httpRequest = new HttpPostRequest(); 
	private int imageCount=0;

	
	public RoomBgUploadTask(InflateListener callback, Integer roomId, List<String> imagePaths, int count) {
		this.callback = callback;
		this.roomId = roomId;
		this.imagePaths = imagePaths;
		this.imageCount=count;
	}

	public ResponseData getResult() {
		return result;
	}
	
	@Override
	protected ResponseData doInBackground(Void... params) {

		return uploadRoomBgImages(params);
	}

	protected ResponseData uploadRoomBgImages(Void... params) {
		
		ResponseData data = null;
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("roomId", roomId);
		
		try {
			// The array is sized by imageCount, not by the list. With count 2 and three paths only
			// the first two are uploaded; with count 4 and three paths, get(3) throws, and the
			// catch below turns that into a null result.
			File[] imageFiles=new File[imageCount];
			for (int i = 0; i < imageFiles.length; i++) {
				File file=new File(imagePaths.get(i));
				imageFiles[i]=file;
			}
			Map<String, File[]> resMap=new HashMap<String, File[]>();
			resMap.put("imageFiles", imageFiles);
			// Form values and files travel in separate maps: dataMap carries roomId and resMap
			// carries the file array.
			String strResult = (String) httpRequest.execute(TBUrlManager.getUrlRoomQunAddBgphote(), dataMap, resMap);
			Log.e("TAG", strResult+".................");
			Map<String, Class<?>> listItem=new HashMap<String, Class<?>>();
			data = JsonParser.parseResponse(strResult);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;

	}

	@Override
	protected void onPostExecute(ResponseData result) {
		applyResult(result);
	}

	protected void applyResult(ResponseData result) {
		super.onPostExecute(result);
		if (result != null) {
			// Set before doInflate so the listener can read the outcome from inside its callback.
			this.result = result;
			callback.doInflate();
		}
	}
}
