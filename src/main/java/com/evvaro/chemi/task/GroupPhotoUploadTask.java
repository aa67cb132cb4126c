/*
 * Uploads local images into one album. The path list becomes File objects sent under imageFiles,
 * next to albumId, in a single POST, and the reply's attachmentList is parsed as GroupPhoteVo. The
 * parsed response is copied to the field on the UI thread before doInflate, so getResult is null
 * until then.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;
import android.util.Log;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.GroupPhoteVo;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpPostRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupPhotoUploadTask extends AsyncTask<Void, Integer, ResponseData> {

	private HttpPostRequest httpRequest = new HttpPostRequest();
	private InflateListener callback;
	private ResponseData result;

	private Integer albumId;
	private List<String> imagePaths;  //需上传的的图片代表地址
	
	public GroupPhotoUploadTask (InflateListener callback,Integer albumId,List<String> imagePaths){
		this.callback = callback;
		this.albumId = albumId;
		this.imagePaths = imagePaths;
	}
	
	public ResponseData getResult() {
		return result;
	}

	@Override
	protected ResponseData doInBackground(Void... params) {

		// This local hides the field; the field is written only in onPostExecute.
		ResponseData result = null;
		Map<String, Object> mpParams = new HashMap<String, Object>();
		mpParams.put("albumId", albumId);

		try {
			//转换类型
			File[] files = new File[imagePaths.size()];
			// Keeps list order, since files[i] comes from imagePaths.get(i); an empty list sends
			// an empty array, and a null list throws inside the try and ends with no callback.
			for(int i = 0; i < files.length; i++){
				files[i] = new File(imagePaths.get(i));
			}
			Map<String, File[]> mpFileParams = new HashMap<String, File[]>();
			mpFileParams.put("imageFiles", files);
			
			String json = (String) httpRequest.execute(TBUrlManager.getUrlRoomQunUploading(), mpParams, mpFileParams);
			Log.e("TAG", json+".................");
			 
			Map<String, Class<?>> responseTypeMap = new HashMap<String, Class<?>>();
			responseTypeMap.put("attachmentList", GroupPhoteVo.class);

			result = JsonParser.parseResponse(json, responseTypeMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onPostExecute(ResponseData result) {
		super.onPostExecute(result);
		if(result != null){
			// The copy happens on the UI thread right before the callback, so the listener can
			// call getResult from doInflate.
			this.result = result;
			callback.doInflate();
		}
	}

}
