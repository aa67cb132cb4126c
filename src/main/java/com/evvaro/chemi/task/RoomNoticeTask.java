/*
 * Posts a notice with the given content to the chat room roomId, then passes the server's parsed
 * reply on. sendNotice runs on a worker thread. deliverResult runs on the UI thread, stores the
 * reply for getResult and calls listener.doInflate only when the reply is not null.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;
import android.util.Log;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class RoomNoticeTask extends AsyncTask {
    private InflateListener listener;
    private Integer roomId;
    private ResponseData result;
    private HttpGetRequest httpRequest = HttpGetRequest.getInstance();
    private String content;

    /**
     * roomId is a boxed Integer, so a null id is put into the parameter map unchanged.
     */
    public RoomNoticeTask(InflateListener listener, Integer roomId, String content) {
        this.listener = listener;
        this.roomId = roomId;
        this.content = content;
    }

    public ResponseData getResult() {
        return result;
    }

    protected ResponseData sendNotice(Void... paras) {
        ResponseData result = null;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("roomId", roomId);
        params.put("content", content);
        try {
            String resultStr = httpRequest.execute(TBUrlManager.getUrlRoomQunAddnotice(), params);
            // The raw reply is logged at error level before parsing. If execute throws, this line
            // is skipped and the method returns null.
            Log.e("TAG", resultStr + ".....................");
            result = JsonParser.parseResponse(resultStr);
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
        // execute() hands this raw task an Object[], which is no Void[]: sendNotice takes no arguments.
        return sendNotice();
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((ResponseData) result);
    }
}
