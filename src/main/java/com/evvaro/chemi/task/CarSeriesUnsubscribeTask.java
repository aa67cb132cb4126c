/*
 * Asks the server to drop the subscription to one car series, sending carSeriesId as a GET
 * parameter. The request and JSON parsing run in doInBackground. On the UI thread deliverResult
 * stores the parsed reply and calls listener.doInflate, and getResult returns it from then on.
 * When the call fails the reply is null, result stays null and the listener is not notified.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class CarSeriesUnsubscribeTask extends AsyncTask {
    private InflateListener listener;
    private String carSeriesId;
	private ResponseData result;

    public CarSeriesUnsubscribeTask(InflateListener listener, String carSeriesId) {
        this.listener = listener;
        this.carSeriesId = carSeriesId;
    }
	
	public ResponseData getResult() {
		return result;
	}
	
    protected ResponseData requestUnsubscribe(Void... params) {
    	// This local shadows the field, so the field is set only later, on the UI thread, in
    	// deliverResult. Exceptions are printed and turned into a null return.
    	ResponseData result = null;
        try {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("carSeriesId", carSeriesId);

            HttpGetRequest request = HttpGetRequest.getInstance();
            String value = request.execute(TBUrlManager.getUrlAddCarseriesQuxiaoDingyue(), map);

            result = JsonParser.parseResponse(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    
    protected void deliverResult(ResponseData result) {
        super.onPostExecute(result);
        if (result != null) {
        	this.result = result;
            listener.doInflate();
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return requestUnsubscribe();
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((ResponseData) result);
    }
}
