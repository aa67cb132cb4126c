/*
 * Fetches a single info item by infoId in the background and hands the parsed ResponseData to an
 * InflateListener. doInBackground builds the query, sends it with the shared HttpGetRequest, and
 * gives JsonParser a key-to-class map that pairs "info" with Niuyu. onPostExecute then stores the
 * result and calls doInflate on the UI thread.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

public class InfoGetTask extends AsyncTask<Void, Void, ResponseData> {

    private InflateListener callback;
    private ResponseData response;
    private HttpGetRequest httpRequest = HttpGetRequest.getInstance();
    private int infoId;

    public InfoGetTask(InflateListener callback, int infoId) {
        super();
        this.callback = callback;
        this.infoId = infoId;
    }

    public ResponseData getResponse() {
        return response;
    }

    @Override
    protected ResponseData doInBackground(Void... params) {
        ResponseData result = null;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("infoId", infoId);
        // The "info" entry is paired with Niuyu.class, so a listener reading getResponse should
        // expect that entry built from Niuyu.
        Map<String, Class> types = new HashMap<String, Class>();
        types.put("info", Niuyu.class);
        try {
            result = JsonParser.parseResponse(httpRequest.execute(
                    TBUrlManager.getUrlNiurenInfoGet(), map), types);
        } catch (SocketTimeoutException e) {
            // On timeout result stays null, so doInflate is not called and getResponse keeps
            // returning null.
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
