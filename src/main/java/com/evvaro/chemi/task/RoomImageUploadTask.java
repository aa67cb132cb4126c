/*
 * Uploads image files for a room via POST with no form fields and reads back the image's URL. The
 * caller builds the name-to-files map, and the reply is parsed generically. On code 1 the
 * response's first item, as a string, becomes imageUrl. The listener is called for any non-null
 * response, so it has to check getImageUrl for null.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpPostRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.io.File;
import java.util.Map;

public class RoomImageUploadTask extends AsyncTask<Void, Void, ResponseData> {

	private InflateListener callback;
	private String imageUrl;

	Map<String, File[]> imageFiles;
	 
	public RoomImageUploadTask(Map<String, File[]> resPutfiles, InflateListener callback) {
		this.imageFiles = resPutfiles;
		this.callback = callback;
	}

	@Override
	protected ResponseData doInBackground(Void... params) {
		return uploadRoomImage(params);
	}

	protected ResponseData uploadRoomImage(Void... params) {
		
		ResponseData data = null;
		
		try {
			// Null is passed for the form parameters because this upload carries only the files.
			String result = (String) new HttpPostRequest().execute(TBUrlManager.getUrlViRoomImageUpload(), null, imageFiles);
			data = JsonParser.parseResponse(result);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return data;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	@Override
	protected void onPostExecute(ResponseData result) {
		applyResult(result);
	}

	protected void applyResult(ResponseData result) {
		super.onPostExecute(result);

		if (result != null) {			
			// For any other code imageUrl stays null, even though doInflate still runs.
			if(result.getCode() == 1){
				imageUrl = result.getFirstItem().toString();
			}
			callback.doInflate();
		}
	}
}
