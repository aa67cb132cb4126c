/*
 * Reposts a space thread with added text and location strings, sending threadId, content, lon, lat
 * and address to the repost URL. The individualThreadApi1VO entry of the reply is parsed as
 * IndividualThreadVO. doInBackground runs the request, and onPostExecute passes the reply to
 * handleResult, which keeps a non-null one for getResult and then calls doInflate.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class SpaceThreadRepostTask extends AsyncTask<Void, Integer, ResponseData> {
    private ResponseData result;
    private InflateListener callback;
    /**
     * A primitive int, so it is always sent as a number and cannot be null.
     */
    private int threadId; // 被转发的动态ID
    private String content; // 转发文字内容
    /**
     * Location strings are passed through unchanged, with no check on format or null.
     */
    private String lon;
    private String lat;
    private String address;

    public SpaceThreadRepostTask(InflateListener callback, String content, int threadId,
            String lon, String lat, String address) {
        this.callback = callback;
        this.content = content;
        this.threadId = threadId;

        this.lon = lon;
        this.lat = lat;
        this.address = address;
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
        // Any exception while sending or parsing is printed and leaves response null.
        try {
            Map<String, Object> namedParams = new HashMap<String, Object>();
            namedParams.put("content", content);
            namedParams.put("threadId", threadId);
            namedParams.put("lon", lon);
            namedParams.put("lat", lat);
            namedParams.put("address", address);
            String responseString = HttpGetRequest.getInstance().execute(TBUrlManager.getUrlSpaceThreadRepost(),
                    namedParams);
            Map<String, Class> classMap = new HashMap<String, Class>();
            // The key is matched against the reply's entry name, so that entry is built as
            // IndividualThreadVO.
            classMap.put("individualThreadApi1VO", IndividualThreadVO.class);
            response = JsonParser.parseResponse(responseString, classMap);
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
        // A failed request leaves result null and makes no callback.
        if (response != null) {
            this.result = response;
            callback.doInflate();
        }
    }

}
