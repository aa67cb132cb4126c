/*
 * Uploads one or more local files as a multipart POST along with a type and a vehicle id, then
 * parses the JSON reply into ResponseData. doInBackground runs request off the main thread.
 * onPostExecute passes the reply to handleResult, which stores it and then calls the listener's
 * doInflate, so the listener can read getResult inside that call. Any exception leaves the reply
 * null, and the listener is not called.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpPostRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CertUploadTask extends AsyncTask<Void, Integer, ResponseData> {
	private ResponseData result;
	private InflateListener callback;
	private HttpPostRequest httpRequest = new HttpPostRequest();
	private int type;
	private int vehicleId;
	private List<String> filePaths;

	public ResponseData getResult() {
		return result;
	}

	public CertUploadTask(InflateListener callback, int type, int vehicleId,
			List<String> filePaths) {
		this.callback = callback;
		this.type = type;
		this.vehicleId = vehicleId;
		this.filePaths = filePaths;
	}

	protected ResponseData request(Void... params) {
		ResponseData data = null;

		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("type", this.type);
		paramsMap.put("vehicleId", this.vehicleId);

		try {
			// Each path becomes a File in list order. An empty list yields an empty array, which
			// is still sent under the single avatarFile key.
			File[] files = new File[this.filePaths.size()];
			for (int i = 0; i < files.length; i++) {
				files[i] = new File(filePaths.get(i));
			}
			Map<String, File[]> fileParams = new HashMap<String, File[]>();
			fileParams.put("avatarFile", files);
			String response = (String) this.httpRequest.execute(
					TBUrlManager.getUrlCertUpload(), paramsMap, fileParams);
			data = JsonParser.parseResponse(response);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return data;
	}

	protected void handleResult(ResponseData data) {
		super.onPostExecute(data);
		if (data != null) {
			result = data;
			this.callback.doInflate();
		}
	}

	@Override
	protected ResponseData doInBackground(Void... params) {
		return request(params);
	}

	@Override
	protected void onPostExecute(ResponseData data) {
		handleResult(data);
	}

}
