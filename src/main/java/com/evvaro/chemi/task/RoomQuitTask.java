/*
 * Leaves a group by sending roomId and a quit type to the room quit URL with a GET request on a
 * background thread and parsing the reply. handleResult keeps a non-null reply for getResult and
 * calls the listener's doInflate.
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

public class RoomQuitTask extends AsyncTask<Void, Integer, ResponseData> {

    private ResponseData result;

    private InflateListener callback;

    private String roomId; // 群ID
    /**
     * Sent unchanged as the type parameter.
     */
    private Integer type;  // 退出类型

    public RoomQuitTask(InflateListener callback, String roomId, Integer type) {
        this.roomId = roomId;
        this.callback = callback;
        this.type = type;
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
        // Any exception from building, sending or parsing the request is printed and leaves
        // response null.
        try {
            Map<String, Object> namedParams = new HashMap<String, Object>();
            namedParams.put("roomId", roomId);
            namedParams.put("type", type);
            String responseString = HttpGetRequest.getInstance().execute(TBUrlManager.getUrlRoomQuit(),
                    namedParams);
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
        // A null reply produces no callback, and getResult stays null.
        if (response != null) {
            this.result = response;
            callback.doInflate();
        }
    }

}
