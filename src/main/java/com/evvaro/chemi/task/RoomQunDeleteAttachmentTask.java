/*
 * Sends a string of attachment ids to the room delete endpoint and notifies the listener when a
 * reply parses. request prints the ids to standard output, sends them as the single attachmentIds
 * parameter, and parses the reply with a null class map. handleResult stores a non-null reply in
 * result and then calls doInflate. Any exception is printed and yields null, in which case the
 * listener is not called.
 */
package com.evvaro.chemi.task;

import android.content.Context;
import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class RoomQunDeleteAttachmentTask extends AsyncTask<Void, Integer, ResponseData> {
	private InflateListener callback;
	private ResponseData result;
	private HttpGetRequest httpRequest = HttpGetRequest.getInstance();
	private String attachmentIds;
	private Context context;

	public RoomQunDeleteAttachmentTask(Context context, InflateListener callback,
			String attachmentIds) {
		this.context = context;
		this.callback = callback;
		this.attachmentIds = attachmentIds;
	}

	protected ResponseData request(Void... params) {
		ResponseData data = null;

		Map<String, Object> param = new HashMap<String, Object>();
		param.put("attachmentIds", attachmentIds);
		
		// Prints the ids to standard output before the request is sent.
		System.out.println("attachmentIds:"+attachmentIds);
		try {
			String response = this.httpRequest.execute(
					TBUrlManager.getUrlRoomQunDeleteSpecificd(), param);
			Map<String, Class> model = null;
			data = JsonParser.parseResponse(response, model);
		} catch (Exception e) {
			e.printStackTrace();
	
		}
		return data;
	}

	protected void handleResult(ResponseData data) {
		super.onPostExecute(data);		
		if(data != null){			
			result = data;		
			callback.doInflate();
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
