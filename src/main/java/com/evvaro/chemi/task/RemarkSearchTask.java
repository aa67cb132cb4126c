/*
 * Loads one page of remarks for an info item in the background. doInBackground sends infoId,
 * startIndex and pageSize through the shared HttpGetRequest and asks JsonParser to build
 * "remarkList" from CowsRemarkVo. onPostExecute, on the UI thread, keeps the ResponseData and
 * calls doInflate, but only when a result was parsed.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.CowsRemarkVo;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

/**
 * 获取牛语的评论信息
 */
public class RemarkSearchTask extends AsyncTask<Void, Void, ResponseData> {

    private InflateListener callback;
    private ResponseData response;
    private HttpGetRequest httpRequest = HttpGetRequest.getInstance();
    private int infoId;
    private int startIndex;
    private int pageSize;

    public RemarkSearchTask(InflateListener callback, int infoId, int startIndex, int pageSize) {
        super();
        this.callback = callback;
        this.infoId = infoId;
        this.startIndex = startIndex;
        this.pageSize = pageSize;
    }

    public ResponseData getResponse() {
        return response;
    }

    @Override
    protected ResponseData doInBackground(Void... params) {
        ResponseData result = null;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("infoId", infoId);
        // startIndex and pageSize are passed straight through without checks, so a pageSize of 0,
        // for example, is sent as is.
        map.put("startIndex", startIndex);
        map.put("pageSize", pageSize);

        try {
            String search = httpRequest.execute(TBUrlManager.getUrlNiuyuRemarkSearch(), map);
            // Because of this map, the listener should find "remarkList" in getResponse built from
            // CowsRemarkVo.
            Map<String, Class> types = new HashMap<String, Class>();
            types.put("remarkList", CowsRemarkVo.class);
            result = JsonParser.parseResponse(search, types);
        } catch (SocketTimeoutException e) {
            // On timeout result is null and the listener is not called.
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
