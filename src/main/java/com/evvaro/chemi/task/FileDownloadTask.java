package com.evvaro.chemi.task;

import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.http.HttpFileGetRequest;
import com.evvaro.chemi.http.TBUrlManager;

public class FileDownloadTask extends AsyncTask<Void, Void, Boolean> {

	private InflateListener callback;
	private String resourcePath;
	private Boolean result;
	private String savePath;

	public FileDownloadTask(InflateListener callback, String resourcePath , String savePath) {
		this.callback = callback;
		this.resourcePath = resourcePath;
		this.savePath = savePath;
	}

	public Boolean getResult() {
		return result;
	}
	
	@Override
	protected Boolean doInBackground(Void... params) {

		return downloadFile(params);
	}

	protected Boolean downloadFile(Void... params) {
		
		// This primitive is boxed on return, so the task never yields null. An exception gives
		// false, and applyResult always stores the flag and calls doInflate.
		boolean isSuccess = false;
		
		try {
			HttpFileGetRequest request = HttpFileGetRequest.getInstance();
			String url = TBUrlManager.getHOST_RESCOURCE()+resourcePath;
			if(!url.startsWith("http"))
				url="http://"+url;
			isSuccess = request.execute(url, savePath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isSuccess;

	}

	@Override
	protected void onPostExecute(Boolean result) {
		applyResult(result);
	}

	protected void applyResult(Boolean result) {
		super.onPostExecute(result);

		if (result != null) {
			this.result = result;
			callback.doInflate();
		}
	}
}
