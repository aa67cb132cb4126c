/*
 * Fetches the car series list off the UI thread and hands it to the caller through the listener.
 * doInBackground runs request, which sends a GET with no query parameters to the car-series URL
 * and parses the reply, mapping the "seriesList" key to CarSeriesVO elements. onPostExecute then
 * runs on the UI thread, stores that list and calls doInflate, after which getSeriesList returns
 * it.
 */
package com.evvaro.chemi.task;

import android.content.Context;
import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.CarSeriesVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarSeriesTask extends  AsyncTask<Void , Void , ResponseData>{
	
	private HttpGetRequest httpRequest = HttpGetRequest.getInstance();
	private Context context;
	private InflateListener listener;
	private List< CarSeriesVO > seriesList;
	
	public CarSeriesTask(Context context , InflateListener listener){
		this.context = context;
		this.listener = listener;
	}
	
	/**
	 * A socket timeout is printed and yields null, so onPostExecute stores nothing and never
	 * notifies the listener.
	 */
	protected ResponseData request(Void... params) {
		ResponseData responseData = null;
		Map<String,Object> map = new HashMap<String,Object>();
			
		try {
			String result = httpRequest.execute(TBUrlManager.getUrlCarseries(), map);
			Map<String, Class> objectMap = new HashMap<String, Class>();
			objectMap.put("seriesList", CarSeriesVO.class);
			responseData = JsonParser.parseResponse(result, objectMap);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		}
		 
		return responseData;
	}

	@Override
	protected void onPostExecute(ResponseData r) {
		super.onPostExecute(r);
		if (r != null) {
			Object obj = r.get("seriesList");
			if (obj != null) {
				// This unchecked cast relies on the parser having built a list of CarSeriesVO for
				// this key. If the key is absent, seriesList keeps its previous value (null on a
				// fresh task) and doInflate still fires.
				seriesList = (List<CarSeriesVO>) obj;
			}
			listener.doInflate();
		}
		
	}

	@Override
	protected ResponseData doInBackground(Void... params) {
		return request(params);
	}
	
	public List<CarSeriesVO> getSeriesList() {
		return seriesList;

	}

}
