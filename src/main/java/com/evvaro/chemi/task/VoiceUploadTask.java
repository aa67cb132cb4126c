/*
 * Uploads one voice recording for chat as a POST, sending only a file map and no plain parameters.
 * A non-empty voicePath becomes a one-element File array under "voiceFiles", and a null or empty
 * path leaves that entry null. If parsing throws, result stays null and the listener is not
 * called; otherwise the reply is stored for getResult.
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
 * 语音上传
 */
public class VoiceUploadTask extends AsyncTask<Void, Void, ResponseData> {

	private InflateListener listener;

	private String voicePath;
	private File[] voiceFiles;
	private ResponseData result;

	public VoiceUploadTask(InflateListener listener, String voicePath) {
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
			// Differs from the group voice upload only in the target URL taken from TBUrlManager.
			result = JsonParser.parseResponse((String) request.execute(TBUrlManager.getUrlChatVoiceUpload(), null, nps));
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
