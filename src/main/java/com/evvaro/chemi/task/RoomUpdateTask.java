/*
 * Updates a group room's profile fields, and optionally its image, through one POST request.
 * roomId and type are always sent. The name, address, description, signature and pguid are each
 * added only when non-empty, so blank inputs are left out rather than sent as empty values. The
 * reply is kept in result, and the listener is called only when parsing succeeded.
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
 * 更新群资料
 */
public class RoomUpdateTask extends AsyncTask<Void, Void, ResponseData> {

	private InflateListener listener;

	private String roomId;
	private String naturalName;
	private String description;
	private String address;
	private String imagePath;
	private String signature;
	private String pguid;
	
	private String type;

	private Map<String, File[]> imageFiles;
	private ResponseData result;

	/**
	 * The parameter order differs from the field order: address and imagePath come before
	 * description, and callers must pass them in that sequence.
	 */
	public RoomUpdateTask(InflateListener listener, String roomId,
			String naturalName, String address, String imagePath,
			String description, String type, String signature, String pguid) {
		this.listener = listener;
		this.roomId = roomId;
		this.naturalName = naturalName;
		this.description = description;
		this.imagePath = imagePath;
		this.address = address;
		this.type = type;
		this.signature = signature;
		this.pguid = pguid;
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
		nps.put("type", type);
		// For example, with naturalName null, description "hello" and the other optional fields
		// empty, the request carries roomId, type and description only.
		if (!TextUtils.isEmpty(naturalName)) {
			nps.put("naturalName", naturalName);
		}
		if (!TextUtils.isEmpty(address)) {
			nps.put("address", address);
		}
		if (!TextUtils.isEmpty(description)) {
			nps.put("description", description);
		}
		if (!TextUtils.isEmpty(signature)) {
			nps.put("signature", signature);
		}
		if ( !TextUtils.isEmpty(pguid)) {
			nps.put("pguid", pguid);
		}
		// The image goes under "imageFiles" only for a non-empty path; otherwise imageFiles stays
		// null and is passed to execute as null.
		if (!TextUtils.isEmpty(imagePath)) {
			imageFiles = new HashMap<String, File[]>();
			File[] images = new File[1];
			images[0] = new File(imagePath);
			imageFiles.put("imageFiles", images);
		}
		ResponseData result;
		try {
			result = JsonParser.parseResponse((String) request.execute(
					TBUrlManager.getUrlRoomUpdate(), nps, imageFiles));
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
