/*
 * Fetches the list of trade types with a GET request that has no parameters, and exposes the list
 * through getTradeTypes. JsonParser is told to map "firstItem" to JiaoyiTypeVo, and onPostExecute
 * casts the result's first item to that list. doInflate runs whether or not a reply arrived, which
 * leaves tradeTypes null on failure.
 */
package com.evvaro.chemi.task;

import android.content.Context;
import android.os.AsyncTask;

import com.evvaro.chemi.entity.JiaoyiTypeVo;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TradeTypeListTask extends AsyncTask<Void, Void, ResponseData> {
	private HttpGetRequest httpRequest = HttpGetRequest.getInstance();
	private Context context;
	private InflateListener listener;
	/**
	 * Unlike the local results in most other tasks here, doInBackground writes this field
	 * directly, so it holds the parsed reply as soon as the background work ends.
	 */
	ResponseData result = null;
	private List<JiaoyiTypeVo> tradeTypes;

	public TradeTypeListTask(Context context, InflateListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected ResponseData doInBackground(Void... params) {
		Map<String, Object> nps = new HashMap<String, Object>();
		try {
			String response = httpRequest.execute(TBUrlManager.getUrlTeadeList(), nps);
			Map<String, Class> classes = new HashMap<String, Class>();
			classes.put("firstItem", JiaoyiTypeVo.class);
			result = JsonParser.parseResponse(response, classes);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * @return the tradeTypes
	 */
	public List<JiaoyiTypeVo> getTradeTypes() {
		return tradeTypes;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(ResponseData result) {
		super.onPostExecute(result);
		if (result != null) {
			this.tradeTypes = (List<JiaoyiTypeVo>) result.getFirstItem();
		}
		listener.doInflate();
	}
}
