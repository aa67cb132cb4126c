/*
 * Asks the server for a group chat image matching a link and records the returned image URL. The
 * request sends the link with a fixed size parameter of 2, and on reply code 1 the first item is
 * turned into a string and stored in imageUrl. The listener is called in every case, so
 * getImageUrl returns null after a failed request or any code other than 1.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;

import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class GroupChatImageTask extends AsyncTask<Void, Void, ResponseData> {
	private HttpGetRequest httpRequest = HttpGetRequest.getInstance();

	private InflateListener listener;

	private String link;
	private String imageUrl;

	public GroupChatImageTask(String link, InflateListener listener) {
		this.listener = listener;
		this.link = link;
	}

	@Override
	protected ResponseData doInBackground(Void... params) {
		ResponseData result = null;
		Map<String, Object> nps = new HashMap<String, Object>();
		nps.put("size", 2);
		nps.put("link", link);
		try {
			String response = httpRequest.execute(TBUrlManager.getUrlGroupChatImageDownload(), nps);
			result = JsonParser.parseResponse(response);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 得到图片路径
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	@Override
	protected void onPostExecute(ResponseData result) {
		super.onPostExecute(result);
		if (result == null) {
			listener.doInflate();
		} else {
			if (result.getCode() == 1) {
				// Any other code leaves imageUrl as it was, which is null on a fresh task.
				this.imageUrl = result.getFirstItem().toString();
			}
			listener.doInflate();
		}
	}
}
