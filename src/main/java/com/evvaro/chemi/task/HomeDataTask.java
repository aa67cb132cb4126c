/*
 * Loads the home screen's data in one request and splits the reply into four lists: car series,
 * focus info items, focus threads and occupations. fetchHomeData runs on the worker thread and
 * only parses. applyResult, on the UI thread, copies each present list into its field and then
 * calls doInflate. The listener then reads the lists through the getters, each of which returns
 * null when its item was absent or the request failed.
 */
package com.evvaro.chemi.task;

import android.content.Context;
import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.CarSeriesVO;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.entity.OccupationVo;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeDataTask extends AsyncTask<Void, Void, ResponseData> {

	private HttpGetRequest httpRequest = HttpGetRequest.getInstance();
	private List<CarSeriesVO> seriesList;
	
	private List<Niuyu> focusInfoList;
	
	private List<IndividualThreadVO> focusThreadList;
	private List<OccupationVo> occupationList;
	private Context context;

	private InflateListener callback;

	public HomeDataTask(Context context, InflateListener callback) {
		this.context = context;
		this.callback = callback;
	}

	public List<OccupationVo> getOccupationList() {
		return occupationList;
	}

	@Override
	protected ResponseData doInBackground(Void... params) {
		return fetchHomeData(params);
	}

	protected ResponseData fetchHomeData(Void... params) {

		ResponseData data = null;
		// The map stays empty, so the home request carries no parameters.
		Map<String, Object> dataMap = new HashMap<String, Object>();

		// Only a socket timeout is caught; it leaves data null and no callback is made.
		try {
			String strResult = httpRequest.execute(TBUrlManager.getUrlHome(), dataMap);

			// Each key names an item in the reply and its value is the class its elements are
			// parsed into. The same four keys are read back in applyResult.
			Map<String, Class> expItems = new HashMap<String, Class>();
			expItems.put("seriesList", CarSeriesVO.class);
			expItems.put("focusInfoList", Niuyu.class);
			expItems.put("focusThreadList", IndividualThreadVO.class);
			expItems.put("occupationList", OccupationVo.class);

			data = JsonParser.parseResponse(strResult, expItems);
		} catch (SocketTimeoutException e) {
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
		// Each field is assigned only when its item is present. For example, a reply with three of
		// the four lists leaves the fourth getter returning null while doInflate still runs.
		if (result != null) {
			Object objSeriesList = result.get("seriesList");
			if (objSeriesList != null)
				seriesList = (List<CarSeriesVO>) objSeriesList;

			Object focusInfoItem = result.get("focusInfoList");
			if (focusInfoItem != null)
				focusInfoList = (List<Niuyu>) focusInfoItem;

			Object focusThreadItem = result.get("focusThreadList");
			if (focusThreadItem != null)
				focusThreadList = (List<IndividualThreadVO>) focusThreadItem;

			Object occupationItem = result.get("occupationList");
			if (occupationItem != null)
				occupationList = (List<OccupationVo>) occupationItem;

			callback.doInflate();
		}
	}

	public List<IndividualThreadVO> getFocusThreadList() {
		return focusThreadList;
	}

	public List<Niuyu> getFocusInfoList() {
		return focusInfoList;
	}

	public List<CarSeriesVO> getSeriesList() {
		return seriesList;
	}

}
