/*
 * Sends a reply to a remark in the background. doInBackground puts remarkId, content,
 * creatorAccountId, initCreatorAccountId and initId into the request, sends it through the shared
 * HttpGetRequest and parses the reply with JsonParser. onPostExecute, on the UI thread, stores the
 * ResponseData and calls doInflate only when parsing produced a result.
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

public class RemarkReplyAddTask extends AsyncTask<Void, Void, ResponseData> {

    private InflateListener callback;
    private ResponseData response;
    private HttpGetRequest httpRequest = HttpGetRequest.getInstance();
    private int remarkId;
    private String content;
    private int creatorAccountId;
    private int initCreatorAccountId;
    private int initId;

    public RemarkReplyAddTask(InflateListener callback, int remarkId, String content,
            int creatorAccountId, int initCreatorAccountId, int initId) {
        super();
        this.callback = callback;
        this.remarkId = remarkId;
        this.content = content;
        this.creatorAccountId = creatorAccountId;
        this.initCreatorAccountId = initCreatorAccountId;
        this.initId = initId;
    }

    public ResponseData getResponse() {
        return response;
    }

    @Override
    protected ResponseData doInBackground(Void... params) {
        ResponseData result = null;
        // The int ids are boxed into the map and sent as given, so a 0 is passed on like any other
        // id.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("remarkId", remarkId);
        map.put("content", content);
        map.put("creatorAccountId", creatorAccountId);
        map.put("initCreatorAccountId", initCreatorAccountId);
        map.put("initId", initId);
        try {
            result = JsonParser.parseResponse(httpRequest.execute(
                    TBUrlManager.getUrlNiurenInfoHuifuAdd(), map));
        } catch (SocketTimeoutException e) {
            // A timeout leaves result null; the listener then gets no doInflate call and
            // getResponse returns null.
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(ResponseData result) {
        super.onPostExecute(result);
        if (result != null) {
            // Storing the result first lets getResponse return it from inside doInflate.
            this.response = result;
            callback.doInflate();
        }
    }

}
