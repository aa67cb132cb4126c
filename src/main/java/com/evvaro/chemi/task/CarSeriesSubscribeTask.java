/*
 * Sends the given car series IDs to the subscribe URL with a GET request off the UI thread and
 * parses the JSON reply into a ResponseData. doInBackground only delegates to requestInBackground,
 * and onPostExecute on the UI thread delegates to handleResult. handleResult stores a non-null
 * reply and then calls the listener's doInflate, so the listener can read the reply through
 * getResult.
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

public class CarSeriesSubscribeTask extends AsyncTask<Void, Integer, ResponseData> {

    private InflateListener callback;
    private String carSeriesIds; //添加订阅的车系ID

    /**
     * Stays null until handleResult receives a non-null reply, so getResult returns null before
     * the task finishes and after a failed request.
     */
    private ResponseData result;

    public CarSeriesSubscribeTask(InflateListener callback, String carSeriesIds) {
        this.callback = callback;
        this.carSeriesIds = carSeriesIds;
    }

    public ResponseData getResult() {
        return result;
    }

    @Override
    protected ResponseData doInBackground(Void... params) {
        return requestInBackground(params);
    }

    protected ResponseData requestInBackground(Void... params) {
        ResponseData response = null;
        // Any exception from sending or parsing is printed and swallowed, leaving response null so
        // handleResult skips the callback.
        try {
            Map<String, Object> namedParams = new HashMap<String, Object>();
            namedParams.put("carSeriesIds", carSeriesIds);
            String responseString = HttpGetRequest.getInstance().execute(TBUrlManager.getUrlAddCarseriesDingyue(), namedParams);
            response = JsonParser.parseResponse(responseString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    protected void onPostExecute(ResponseData response) {
        handleResult(response);
    }

    protected void handleResult(ResponseData response) {
        super.onPostExecute(response);
        if (response != null) {
            this.result = response;
            callback.doInflate();
        }
    }

}
