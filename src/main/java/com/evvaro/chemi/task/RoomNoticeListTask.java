/*
 * Loads a page of notices for a room in the background. doInBackground sends roomId, startIndex
 * and pageSize through the shared HttpGetRequest and has JsonParser build "noticeList" with
 * GroupNoticeVO. onPostExecute, on the UI thread, stores the ResponseData and calls doInflate only
 * for a parsed reply.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.GroupNoticeVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

/**
 * 群公告列表
 */
public class RoomNoticeListTask extends AsyncTask<Void, Void, ResponseData> {

    private InflateListener callback;
    private ResponseData response;
    private HttpGetRequest httpRequest = HttpGetRequest.getInstance();
    private Integer roomId;
    private Integer startIndex;
    private Integer pageSize;

    public RoomNoticeListTask(InflateListener callback, Integer roomId, Integer startIndex, Integer pageSize) {
        super();
        this.callback = callback;
        this.roomId = roomId;
        this.startIndex = startIndex;
        this.pageSize = pageSize;
    }

    /**
     * Named getResult here but returns the stored response, which stays null until a successful
     * onPostExecute.
     */
    public ResponseData getResult() {
        return response;
    }

    @Override
    protected ResponseData doInBackground(Void... params) {
        ResponseData result = null;
        Map<String, Object> map = new HashMap<String, Object>();
        // The three Integer values may be null and are put into the map unchanged.
        map.put("roomId", roomId);
        map.put("startIndex", startIndex);
        map.put("pageSize", pageSize);
        try {
            String s = httpRequest.execute(TBUrlManager.getUrlRoomQunNoticeList(), map);
            Map<String, Class> classMap = new HashMap<String, Class>();
            classMap.put("noticeList", GroupNoticeVO.class);

            result = JsonParser.parseResponse(s, classMap);
        } catch (SocketTimeoutException e) {
            // A timeout gives a null result, so nothing is stored and no callback happens.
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
