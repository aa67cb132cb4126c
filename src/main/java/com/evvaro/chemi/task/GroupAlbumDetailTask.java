/*
 * Fetches one page of pictures in an album with a GET request on a background thread, sending
 * albumId, startIndex and fetchSize as named parameters. The attachmentList entries of the reply
 * are parsed as GroupPhoteVo. On the UI thread handleResult keeps a non-null reply in result and
 * calls the listener's doInflate, after which the listener reads the page through getResult.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.GroupPhoteVo;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

/**
 * 群相册详情--图片展示
 * 
 *
 */
public class GroupAlbumDetailTask extends AsyncTask<Void, Integer, ResponseData> {

    private InflateListener callback;         // 界面渲染回调

    //列表查询条件
    private Integer albumId;    //相册ID
    private Integer startIndex;   // 分页开始
    private Integer fetchSize;  // 分页每次取的数量


    /**
     * Taken from HttpGetRequest.getInstance when the task is constructed and reused for the single
     * request this task makes.
     */
    private HttpGetRequest httpGet = HttpGetRequest.getInstance();
    private ResponseData result;

    public GroupAlbumDetailTask(InflateListener callback, Integer albumId, Integer startIndex, Integer fetchSize) {
    	this.callback = callback;
    	this.albumId = albumId;
        this.startIndex = startIndex;
        this.fetchSize = fetchSize;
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
        namedParams.put("albumId", albumId);
        namedParams.put("startIndex", startIndex);
        namedParams.put("fetchSize", fetchSize);
        // Only SocketTimeoutException is caught here; on a timeout nothing is retried, response
        // stays null and no callback follows.
        try {
			String responseJson = httpGet.execute(TBUrlManager.getUrlGroupQunPhoteSpecifics(), namedParams);
			// Maps the attachmentList key of the reply to GroupPhoteVo so the parser builds those
			// entries as that class.
			Map<String, Class> classMap = new HashMap<String, Class>();
			classMap.put("attachmentList", GroupPhoteVo.class);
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
        // A null reply leaves result unchanged and does not call doInflate, so a failed request
        // produces no callback at all.
        if (response != null) {
            this.result = response;
            callback.doInflate();
        }
    }

}
