/*
 * Loads one page of recommended items. startIndex and fetchSize go to the server, and the reply's
 * statVOList item is parsed as DianPingVO entries. applyResult, run on the UI thread, copies that
 * list into dianPingList and then calls doInflate. getDianPingList is therefore read from the
 * listener callback.
 */
package com.evvaro.chemi.task;

import android.content.Context;
import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.DianPingVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DianPingLikeTask extends AsyncTask<Void, Void, ResponseData> {

	private InflateListener callback;
	private HttpGetRequest httpRequest = HttpGetRequest.getInstance();
	private Context context;
	private List<DianPingVO> dianPingList;
	private int startIndex;
	private int fetchSize;

	public DianPingLikeTask(Context context, InflateListener callback, int startIndex, int fetchSize) {
		this.context = context;
		this.callback = callback;
		this.startIndex = startIndex;
		this.fetchSize = fetchSize;
	}

	@Override
	protected ResponseData doInBackground(Void... params) {
		return fetchDianPingLikes(params);
	}

	protected ResponseData fetchDianPingLikes(Void... params) {

		ResponseData data = null;
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("startIndex", startIndex);
		map.put("fetchSize", fetchSize);

		// Each key names a reply item to parse and its value gives the element class, so
		// statVOList comes back as a list of DianPingVO.
		Map<String, Class> targets = new HashMap<String, Class>();
		targets.put("statVOList", DianPingVO.class);
		// Any exception from the request or the parsing is printed and leaves data null, so the
		// listener is not called.
		try {
			String result = httpRequest.execute(TBUrlManager
					.getUrlDianpingYouLike(), map);

			data = JsonParser.parseResponse(result, targets);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return data;
	}

	@Override
	protected void onPostExecute(ResponseData result) {
		applyResult(result);
	}

	protected void applyResult(ResponseData result) {
		super.onPostExecute(result);
		if (result != null) {
			Object dianPingObj = result.get("statVOList");
			// If the reply has no statVOList, dianPingList stays null, but the listener is still
			// notified.
			if (dianPingObj != null)
				dianPingList = (List<DianPingVO>) dianPingObj;

			callback.doInflate();
		}
	}

	public List<DianPingVO> getDianPingList() {
		return dianPingList;
	}

}
