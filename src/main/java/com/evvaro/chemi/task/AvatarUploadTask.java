/*
 * Sends the caller's avatar files together with the stored account id in one POST and parses the
 * reply. On the UI thread it calls the listener's doInflate only when that parse produced a
 * non-null ResponseData, which getResult then returns.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;
import android.util.Log;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpPostRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.util.JsonParser;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AvatarUploadTask extends AsyncTask<Void, Integer, ResponseData> {

	private InflateListener callback;
	private ResponseData result;
	/**
	 * Maps each form field name to the files sent under it; the map goes to the POST request as
	 * given.
	 */
	private Map<String, File[]> avatarFiles;

	public AvatarUploadTask(InflateListener callback,Map<String, File[]> avatarFiles){
		this.avatarFiles = avatarFiles;
		this.callback = callback;
	}
	
	public ResponseData getResult() {
		return result;
	}

	@Override
	protected ResponseData doInBackground(Void... params) {

		Map<String,Object> mapParams = new HashMap<String,Object>();
		mapParams.put("accountId", AppPrefs.getAccountId());
		try {
			String json = (String) new HttpPostRequest().execute(TBUrlManager.getUrlUpdateUserAvatar(), mapParams, avatarFiles);
			// A null reply string throws here, inside the try, so the task ends with a null result
			// and no callback.
			Log.e("chemi", json.toString());
			Map<String, Class<?>> responseTypeMap = new HashMap<String, Class<?>>();
			// This is the only write to the field, done on the worker thread; any exception before
			// it leaves result null.
			result = JsonParser.parseResponse(json, responseTypeMap);
		} catch (Exception e) {
			e.printStackTrace();		
		}
		return result;
	}

	@Override
	protected void onPostExecute(ResponseData result) {
		super.onPostExecute(result);
		// On failure result is null, so the listener is never called and the caller gets no
		// failure signal.
		if(result != null){
			callback.doInflate();
		}
	}

}
