/*
 * Sends a car-series review through HttpGetRequest and parses the JSON reply. The review holds a
 * province, an average fuel cost, twelve integer index ratings and two free-text comments. The
 * constructor only copies its arguments into fields, and request builds the parameter map from
 * them on the worker thread via doInBackground. On the UI thread, handleResult stores a non-null
 * reply in result before calling doInflate, so the listener can read getResult there. A failed
 * request or parse yields null and no callback.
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

public class DianpingPublishTask extends AsyncTask<Void, Integer, ResponseData> {
	private InflateListener callback;
	private ResponseData result;
	private HttpGetRequest httpRequest = HttpGetRequest.getInstance();
	private int carSeriesId;
	private String provinceName, averageFuelCost;
	private int regretIndex, bilityIndex, costEffectiveIndex, qualityIndex,
			capacityIndex, powerIndex, controlIndex, comfortIndex,
			appearanceIndex, interiorFeatureIndex, satisfactionIndex,
			unsatisfactionIndex;
	private String satisfactionContent, unsatisfactionContent;

	public ResponseData getResult() {
		return result;
	}

	/**
	 * The context argument is accepted but not stored. Every other argument is copied into the
	 * field of the same name.
	 */
	public DianpingPublishTask(Context context,
			InflateListener callback, int carSeriesId, String provinceName,
			String averageFuelCost, int regretIndex, int bilityIndex,
			int costEffectiveIndex, int qualityIndex, int capacityIndex,
			int powerIndex, int controlIndex, int comfortIndex,
			int appearanceIndex, int interiorFeatureIndex,
			int satisfactionIndex, int unsatisfactionIndex,
			String satisfactionContent, String unsatisfactionContent) {
		this.callback = callback;
		this.carSeriesId = carSeriesId;
		this.provinceName = provinceName;
		this.averageFuelCost = averageFuelCost;
		this.regretIndex = regretIndex;
		this.bilityIndex = bilityIndex;
		this.costEffectiveIndex = costEffectiveIndex;
		this.qualityIndex = qualityIndex;
		this.capacityIndex = capacityIndex;
		this.powerIndex = powerIndex;
		this.controlIndex = controlIndex;
		this.comfortIndex = comfortIndex;
		this.appearanceIndex = appearanceIndex;
		this.interiorFeatureIndex = interiorFeatureIndex;
		this.satisfactionIndex = satisfactionIndex;
		this.unsatisfactionIndex = unsatisfactionIndex;
		this.satisfactionContent = satisfactionContent;
		this.unsatisfactionContent = unsatisfactionContent;
	}

	protected ResponseData request(Void... params) {
		ResponseData data = null;
		// Each field goes into the map under a key equal to its field name. Strings are put as
		// given, so a null provinceName or comment is placed in the map as a null value, and how
		// that value is sent is up to HttpGetRequest.
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("carSeriesId", carSeriesId);
		param.put("provinceName", provinceName);
		param.put("averageFuelCost", averageFuelCost);
		param.put("regretIndex", regretIndex);
		param.put("bilityIndex", bilityIndex);
		param.put("costEffectiveIndex", costEffectiveIndex);
		param.put("qualityIndex", qualityIndex);
		param.put("capacityIndex", capacityIndex);
		param.put("powerIndex", powerIndex);
		param.put("controlIndex", controlIndex);
		param.put("comfortIndex", comfortIndex);
		param.put("appearanceIndex", appearanceIndex);
		param.put("interiorFeatureIndex", interiorFeatureIndex);
		param.put("satisfactionIndex", satisfactionIndex);
		param.put("unsatisfactionIndex", unsatisfactionIndex);
		param.put("satisfactionContent", satisfactionContent);
		param.put("unsatisfactionContent", unsatisfactionContent);
		// Any exception from the request or the parse is printed and swallowed, which leaves data
		// null.
		try {
			String response = httpRequest.execute(
					TBUrlManager.getUrlDianpingFabu(), param);
			data = JsonParser.parseResponse(response);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Runs on the UI thread after doInBackground. result is set before doInflate so the listener
	 * sees the new value, and a null reply leaves result as it was.
	 */
	protected void handleResult(ResponseData data) {
		super.onPostExecute(data);
		if (data != null) {
			result = data;
			this.callback.doInflate();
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
