/*
 * Posts a remark on an info item. accountId, content and infoId go out as request parameters
 * through the shared HttpGetRequest, and the reply body is parsed by JsonParser. onPostExecute, on
 * the UI thread, keeps the ResponseData and calls the listener's doInflate. The one-argument
 * parseResponse is used, with no key-to-class map.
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

public class InfoRemarkAddTask extends AsyncTask<Void, Void, ResponseData> {

    private InflateListener callback;
    private ResponseData response;
    private HttpGetRequest httpRequest = HttpGetRequest.getInstance();
    private String accountId;
    private String content;
    private int infoId;

    public InfoRemarkAddTask(InflateListener callback, String accountId, String content, int infoId) {
        super();
        this.callback = callback;
        this.accountId = accountId;
        this.content = content;
        this.infoId = infoId;
    }

    public ResponseData getResponse() {
        return response;
    }

    @Override
    protected ResponseData doInBackground(Void... params) {
        ResponseData result = null;
        // The three values become request parameters under these exact keys; a null accountId or
        // content is put into the map as is.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("accountId", accountId);
        map.put("content", content);
        map.put("infoId", infoId);
        try {
            result = JsonParser.parseResponse(httpRequest.execute(
                    TBUrlManager.getUrlNiurenInfoRemarkAdd(), map));
        } catch (SocketTimeoutException e) {
            // A timeout leaves result null: nothing is stored and the listener is not told, so the
            // caller gets no signal of the failure.
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(ResponseData result) {
        super.onPostExecute(result);
        // Only a parsed reply reaches the listener, and getResponse is meaningful only during or
        // after doInflate.
        if (result != null) {
            this.response = result;
            callback.doInflate();
        }
    }

}
