/*
 * Uploads a new background image for a group room, along with the room id and type, as a POST
 * request. The image is attached under "imageFiles" only when backgroundPath is non-empty;
 * otherwise imageFiles stays null and the request carries just the two parameters. The parsed
 * reply is stored and the listener is told only on success, while any exception is printed and
 * drops the notification.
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
 * 更新群总背景图
 */
public class RoomBackgroundUploadTask extends
		AsyncTask<Void, Void, ResponseData> {

	private InflateListener listener;

	private String roomId;
	private String backgroundPath;
	private String type;

	/**
	 * Created in doInBackground, and null when no background path was given.
	 */
	private Map<String, File[]> imageFiles;
	private ResponseData result;

	public RoomBackgroundUploadTask(InflateListener listener, String roomId,
			String backgroundPath, String type) {
		this.listener = listener;
		this.roomId = roomId;
		this.backgroundPath = backgroundPath;
		this.type = type;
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
		Map<String, Object> nps = new HashMap<String, Object>();
		nps.put("roomId", roomId);
		nps.put("type", this.type);
		// TextUtils.isEmpty treats both null and a zero-length string as empty, so either one
		// skips the attachment.
		if (!TextUtils.isEmpty(backgroundPath)) {
			imageFiles = new HashMap<String, File[]>();
			File[] images = new File[1];
			images[0] = new File(backgroundPath);
			imageFiles.put("imageFiles", images);
		}
		ResponseData result;
		try {
			result = JsonParser.parseResponse((String) request.execute(
					TBUrlManager.getUrlRoomUpdateQunBackground(), nps, imageFiles));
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
