/*
 * Loads the review remarks for one car series on a background thread. request sends seriesId,
 * parses "remarkList" as DianpingRemark elements and stores the parsed response in the result
 * field. handleResult then extracts the list and calls the listener's doInflate, but only when the
 * response is non-null.
 */
package com.evvaro.chemi.task;

import android.content.Context;
import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.DianpingRemark;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DianpingRemarkTask extends AsyncTask<Void, Integer, ResponseData> {
	private List<DianpingRemark> remarks;

	private HttpGetRequest httpRequest = HttpGetRequest.getInstance();

	private Context context;
	private InflateListener listener;
	private int seriesId;
	/**
	 * Package-visible and written by request on the worker thread, so getResult returns null until
	 * the background step has finished parsing.
	 */
	ResponseData result = null;

	public DianpingRemarkTask(Context context, InflateListener listener, int seriesId) {
		this.context = context;
		this.listener = listener;
		this.seriesId = seriesId;
	}

	protected ResponseData request(Void... params) {
		//seriesId
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("seriesId", seriesId);

		Map<String, Class> elementClassMap = new HashMap<String, Class>();
		elementClassMap.put("remarkList", DianpingRemark.class);
		// A failed call or parse leaves result null, so handleResult skips both the list and the
		// callback.
		try {
			String retStr = httpRequest.execute(TBUrlManager.getUrlDianpingSearchByCarSeriesDetail(), map);
			result = JsonParser.parseResponse(retStr, elementClassMap);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
	
	public List<DianpingRemark> getRemarks(){
		return remarks;
	}

	protected void handleResult(ResponseData result) {
		super.onPostExecute(result);

		// The listener fires whenever a response arrived, even one without "remarkList", so
		// remarks may still be null inside doInflate.
		if (result != null) {
			Object obj = result.get("remarkList");
			if (obj != null) {
				remarks = (List<DianpingRemark>) obj;
				System.out.println("remarkList.size():" + remarks.size());
			}

			this.listener.doInflate();
		}
	}

	public ResponseData getResult() {
		return this.result;
	}

	@Override
	protected ResponseData doInBackground(Void... params) {
		return request(params);
	}

	@Override
	protected void onPostExecute(ResponseData result) {
		handleResult(result);
	}

}
