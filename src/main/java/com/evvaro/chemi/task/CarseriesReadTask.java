/*
 * Reads car-series data for one info item off the main thread. doInBackground sends infoId through
 * the shared HttpGetRequest and parses the reply with JsonParser. onPostExecute then runs on the
 * UI thread, stores the ResponseData and calls the listener's doInflate. The listener is told only
 * when a parsed result exists, so it should read getResponse from inside doInflate.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

public class CarseriesReadTask extends AsyncTask<Void, Void, ResponseData> {

    private InflateListener callback;
    private ResponseData response;
    private HttpGetRequest httpRequest = HttpGetRequest.getInstance();
    private int infoId;

    public CarseriesReadTask(InflateListener callback, int infoId) {
        super();
        this.callback = callback;
        this.infoId = infoId;
    }

    /**
     * Stays null until onPostExecute receives a non-null result.
     */
    public ResponseData getResponse() {
        return response;
    }

    @Override
    protected ResponseData doInBackground(Void... params) {
        ResponseData result = null;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("infoId", infoId);
        try {
            result = JsonParser.parseResponse(httpRequest.execute(
                    TBUrlManager.getUrlNiurenCarseriesRead(), map));
        } catch (SocketTimeoutException e) {
            // A timeout is only printed and result stays null, so onPostExecute neither stores
            // anything nor notifies the listener.
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(ResponseData result) {
        super.onPostExecute(result);
        if (result != null) {
            this.response = result;
            callback.doInflate();
        }
    }

}
