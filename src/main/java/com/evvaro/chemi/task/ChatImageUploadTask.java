/*
 * Uploads chat image files with a POST request in the background and, on the UI thread, keeps the
 * image URL from the reply. files maps names to arrays of files and goes to
 * HttpPostRequest.execute with null passed for the plain parameters.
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

public class ChatImageUploadTask extends AsyncTask {
	Map<String, File[]> files;
	private String imageUrl;
	private InflateListener listener;

	public ChatImageUploadTask(Map<String, File[]> files, InflateListener listener) {
		super();
		this.files = files;
		this.listener = listener;
	}

	protected ResponseData uploadImages(Void... paras) {
		ResponseData result = null;
		try {
			String url = TBUrlManager.getUrlViChatImageUpload();
			HttpPostRequest request = new HttpPostRequest();
			String value = (String) request.execute(url, null, files);
			result = JsonParser.parseResponse(value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	protected void deliverResult(ResponseData result) {
		super.onPostExecute(result);
		if (result != null) {
			// imageUrl is set only when the code is 1, taken from the first item of the reply. Any
			// other code still reaches doInflate, so getImageUrl may then return null.
			if (result.getCode() == 1) {
				imageUrl = result.getFirstItem().toString();
			}
			listener.doInflate();
		}
	}

	@Override
	protected Object doInBackground(Object[] objects) {
		// execute() hands this raw task an Object[], which is no Void[]: uploadImages takes no arguments.
		return uploadImages();
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverResult((ResponseData) result);
	}
}
