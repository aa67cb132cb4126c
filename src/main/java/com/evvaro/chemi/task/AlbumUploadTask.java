/*
 * Uploads a map of image files to the space album endpoint on a background thread, parses the
 * reply, and hands control back on the UI thread. doInBackground runs upload, whose ResponseData
 * goes through onPostExecute to handleResult, which stores the returned album path for
 * getUploadedPath and then notifies the listener. Callers should read getUploadedPath only after
 * doInflate fires.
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
import java.util.Map;

/**
 *  上传空间相册图片，并取得返回的小图路径
 */
public class AlbumUploadTask extends AsyncTask {
	
	@Override
	protected Object doInBackground(Object[] params) {
		return upload();
	}
	
	@Override
	protected void onPostExecute(Object result) {
		handleResult((ResponseData)result);
	}
	private InflateListener listener;
	Map<String, File[]> files;

	public AlbumUploadTask(Map<String, File[]> files, InflateListener listener) {
		this.files = files;
		this.listener = listener;
	}
	
	/**
	 * 上传图片
	 */
	protected ResponseData upload(Void... params) {
		ResponseData result = null;
		try {
			HttpPostRequest request = new HttpPostRequest();				
			// The map of field name to file array is sent as the body, and no plain form fields
			// are passed.
			String str = (String) request.execute(TBUrlManager.getUrlSpaceAlbumUpload(), null, files);			
			Log.e("TAG", str + "....");
			Map<String, Class> clazzMap = new HashMap<String, Class>();
			// The album entry of the reply is parsed as a plain Map, which handleResult later
			// reads by key.
			clazzMap.put("album", Map.class);									
			result = JsonParser.parseResponse(str, clazzMap);						
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	private String uploadedPath;
	
	public String getUploadedPath() {
		return uploadedPath;
	}
	/**
	 * 处理返回结果并通知刷新
	 */
	protected void handleResult(ResponseData result) {
		super.onPostExecute(result);
		if (result != null) {
			if (result.getCode() == 1){
				Map albumMap = (Map)result.get("album");
				if (albumMap != null){
					Object temp =  albumMap.get("dp1Path");
					// A missing dp1Path becomes an empty string, while a reply with a code other
					// than 1 or with no album leaves uploadedPath null.
					uploadedPath = temp == null ? "" : (String) temp;
				}
			}

			// Runs for any non-null reply, including one whose code is not 1.
			listener.doInflate();
		}
	}
}
