/*
 * Posts a new thread, with its text fields and image files, to the URL from
 * TBUrlManager.getUrlSpaceThreadAdd on a background thread, then reports back on the UI thread.
 * doInBackground delegates to uploadThread, which builds the form and file parameters, sends them
 * and parses the reply. onPostExecute delegates to handleResult, which keeps the parsed reply and
 * thread and then calls callback.doInflate. The callback can read getResponse and getThreads to
 * see the outcome.
 */
package com.evvaro.chemi.util;

import android.content.Context;
import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpPostRequest;
import com.evvaro.chemi.http.TBUrlManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadThreadTask extends AsyncTask<Void, Void, ResponseData>{

	private Context context;
	private HttpPostRequest request = new HttpPostRequest();
	private List<String> imagePaths;
	/**
	 * Always replaced by the constructor's type argument.
	 */
	private String type = "1";
	private InflateListener callback;
	private String cityCode;
	private String content,infoId,infoTitle,infoPreviewPath,lon,lat,title;
	private Integer kind,sortId;
	private ResponseData response;
	List<IndividualThreadVO> threads = new ArrayList<IndividualThreadVO>();
	public UploadThreadTask(Context context, InflateListener callback,String cityCode,
			String content, List<String> imagePaths, String type,String infoId,String infoTitle,String infoPreviewPath,String lon,String lat,Integer kind,String title,Integer sortId) {
		this.context = context;
		this.callback = callback;
		this.cityCode = cityCode;
		this.content = content;
		this.imagePaths = imagePaths;
		this.type = type;
		this.infoId = infoId;
		this.infoTitle = infoTitle;
		this.lon = lon;
		this.lat = lat;
		this.infoPreviewPath = infoPreviewPath;
		this.kind = kind;
		this.title = title;
		this.sortId = sortId;
	}

	public ResponseData getResponse() {
		return response;
	}

	protected ResponseData uploadThread(Void... arg0) {
		ResponseData data = null;
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("cityCode", cityCode);
		params.put("content", content);
		params.put("type", type);
		params.put("infoId", infoId);
		params.put("infoTitle", infoTitle);
		// infoPreviewPath is sent under the key infoPreviewFullPath.
		params.put("infoPreviewFullPath", infoPreviewPath);
		params.put("lon", lon);
		params.put("lat", lat);
		// kind is unboxed here, outside the try, so it must be non-null; kind 1 additionally sends
		// acceptPictorial.
		if(kind>0){
			params.put("kind", kind);
			params.put("title", title);
			params.put("sortId", sortId);
			if(kind==1){
				params.put("acceptPictorial", "1");
			}
		}
		try {
			// All paths go under one imageFiles key; an empty list sends an empty array.
			File[] files = new File[imagePaths.size()];
			for (int index = 0; index < files.length; index++) {
				files[index] = new File(imagePaths.get(index));
			}
			Map<String,File[]> fileParams = new HashMap<String,File[]>();
			fileParams.put("imageFiles", files);
			String result = (String) request.execute(TBUrlManager.getUrlSpaceThreadAdd(), params ,fileParams);
			// Pairs the individualThread key with IndividualThreadVO for JsonParser; handleResult
			// reads the same key and casts to that class.
			Map<String,Class> classMap = new HashMap<String, Class>();
			classMap.put("individualThread",IndividualThreadVO.class);
			data = JsonParser.parseResponse(result, classMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}
	/**
	 * On null the callback is still called, with getResponse() left null, as the failure signal.
	 */
	protected void handleResult(ResponseData result) {
		super.onPostExecute(result);
		if (result!=null){
			response = result;
			IndividualThreadVO individualThread = (IndividualThreadVO)response.get("individualThread");
			// At most one thread is added per run.
			threads.add(individualThread);
		}
		callback.doInflate();
	}

	public List<IndividualThreadVO> getThreads() {
		return threads;
	}

	@Override
	protected ResponseData doInBackground(Void... params) {
		return this.uploadThread(params);
	}

	@Override
	protected void onPostExecute(ResponseData result) {
		this.handleResult(result);
	}

}
