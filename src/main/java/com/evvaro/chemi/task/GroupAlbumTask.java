/*
 * Loads a page of a car group's albums by sending roomId, startIndex, fetchSize and isAll as GET
 * parameters and parsing the albumList entries of the reply as GroupRoomVO. The request runs in
 * doInBackground through requestInBackground. onPostExecute hands the reply to handleResult on the
 * UI thread, which stores it and calls the listener's doInflate only when it is non-null.
 * getResult then returns the stored reply.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

/**
 * 车群相册
 * 
 *
 */
public class GroupAlbumTask extends AsyncTask<Void, Integer, ResponseData> {

    private InflateListener callback;         // 界面渲染回调

    //列表查询条件
    private Integer roomId; //群ID
    private Integer startIndex; // 分页开始
    private Integer fetchSize; // 分页每次取的数量
    /**
     * Passed unchanged into the parameter map under isAll; no check or default is applied, so a
     * null here goes into the map as null.
     */
    private Integer isAll; //是否获取所有相册

    
    private HttpGetRequest httpGet = HttpGetRequest.getInstance();
    private ResponseData result;

    public GroupAlbumTask(InflateListener callback, Integer roomId, Integer startIndex, Integer fetchSize, Integer isAll) {
    	this.callback = callback;
    	this.roomId = roomId;
        this.startIndex = startIndex;
        this.fetchSize = fetchSize;
        this.isAll = isAll;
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
        Map<String, Object> namedParams = new HashMap<String, Object>();
        namedParams.put("roomId", roomId);
        namedParams.put("startIndex", startIndex);
        namedParams.put("fetchSize", fetchSize);
        namedParams.put("isAll", isAll);
        // Only a SocketTimeoutException is handled; the request is not retried and response stays
        // null.
        try {
            String responseJson =   httpGet.execute(TBUrlManager.getUrlGroupPhote(), namedParams);
            Map<String, Class> classMap = new HashMap<String, Class>();
            // Names the class the parser builds for each albumList entry.
            classMap.put("albumList", GroupRoomVO.class);//群相册对象
            response = JsonParser.parseResponse(responseJson, classMap);
        } catch (SocketTimeoutException e) {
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
        // Without a reply the listener is never called and getResult keeps returning null.
        if (response != null) {
            this.result = response;
            callback.doInflate();
        }
    }

}
