/*
 * Uploads one recorded voice file for a group chat as a POST with no plain parameters. The path
 * becomes a one-element File array under "voiceFiles"; when the path is null or empty, the array
 * stays null and null is put under that key. The parsed reply is stored, and the listener is
 * called only on success.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpPostRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.util.JsonParser;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 分组语音上传
 */
public class VoiceGroupUploadTask extends	AsyncTask<Void, Void, ResponseData> {

	private InflateListener listener;

	private String voicePath;
	/**
	 * Kept as a field but written only inside doInBackground.
	 */
	private File[] voiceFiles;
	private ResponseData result;

	public VoiceGroupUploadTask(InflateListener listener, String voicePath) {
		this.listener = listener;
		this.voicePath = voicePath;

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
		Map<String, File[]> nps = new HashMap<String, File[]>();
		if (TextUtils.isEmpty(voicePath)) {
			new File("");
		} else {
			voiceFiles = new File[1];
			voiceFiles[0] = new File(voicePath);
		}
		nps.put("voiceFiles", voiceFiles);
		ResponseData result;
		try {
			// Plain parameters are passed as null, so only the file map goes with the request.
			result = JsonParser.parseResponse((String) request.execute(TBUrlManager.getUrlChatVoiceGroupUpload(), null, nps));
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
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
