/*
 * Fetches one page of an activity's images in the background and hands the parsed list to the
 * caller on the UI thread. doInBackground sends activityId, startIndex and pageSize as a GET
 * request and asks JsonParser to map the "individualList" key to JoinAndShouCangFriendsEntity
 * items. onPostExecute stores that list in friends and then calls the listener's doInflate, which
 * can read it back through getFriends. When the request or the parse throws, the result is null
 * and the listener is not called at all.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;

import com.evvaro.chemi.entity.JoinAndShouCangFriendsEntity;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询活动图片请求
 */
public class ActivityImagesTask extends AsyncTask<Void, Void, ResponseData> {

	/**
	 * Obtained from HttpGetRequest.getInstance() rather than built per task.
	 */
	private HttpGetRequest httpRequest = HttpGetRequest.getInstance();

	private InflateListener listener;
	private String activityId;
	private int startIndex;
	private int pageSize;
	/**
	 * Null until onPostExecute has run with a result holding "individualList", so callers should
	 * read it only from inside doInflate.
	 */
	private List<JoinAndShouCangFriendsEntity> friends;

	public ActivityImagesTask(InflateListener listener, String activityId, int startIndex,int pageSize) {
		this.listener = listener;
		this.activityId = activityId;
		this.startIndex = startIndex;
		this.pageSize = pageSize;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected ResponseData doInBackground(Void... params) {
		ResponseData result = null;
		Map<String, Object> nps = new HashMap<String, Object>();

		nps.put("activityId", activityId);
		nps.put("startIndex", startIndex);
		nps.put("pageSize", pageSize);
		try {
			String response = httpRequest.execute(TBUrlManager.getUrlGuanzhuActImage(),nps);
			Map<String, Class> classes = new HashMap<String, Class>();
			classes.put("individualList", JoinAndShouCangFriendsEntity.class);
			result = JsonParser.parseResponse(response, classes);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * @return the friends
	 */
	public List<JoinAndShouCangFriendsEntity> getFriends() {
		return friends;
	}

	@Override
	protected void onPostExecute(ResponseData result) {
		super.onPostExecute(result);
		if (result != null) {
			Object data = result.get("individualList");
			// When the key is absent, friends keeps whatever it held before, and the listener is
			// still called.
			if (data != null) {
				this.friends = (List<JoinAndShouCangFriendsEntity>) data;
			}
			listener.doInflate();
		}
	}
}
