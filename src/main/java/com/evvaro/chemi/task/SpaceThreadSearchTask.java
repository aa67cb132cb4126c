/*
 * Loads a page of space threads for one account, sending startIndex, fetchSize and accountId and
 * parsing the threadList entries as IndividualThreadVO. handleResult stores both the thread list
 * and the whole reply on the UI thread, then calls doInflate even when the reply is null. The
 * listener therefore has to check getThreads and getResponse for null before use.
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
import java.util.List;
import java.util.Map;

/**
 * 个空间动态线程搜索请求（动态列表）
 * 
 *
 */
public class SpaceThreadSearchTask extends AsyncTask<Void, Integer, ResponseData> {

    private List<IndividualThreadVO> threads; // 动态列表
    private InflateListener callback; // callback
    
    // 查询条件
    private int startIndex; // 分页开始
    private int fetchSize; // 分页每次取的数量
    private String accountId; // 空间所属对象的账号ID

    /**
     * Set only in handleResult on the UI thread; it stays null after a failed request.
     */
    private ResponseData response;

    private HttpGetRequest httpGet = HttpGetRequest.getInstance();

    public SpaceThreadSearchTask(InflateListener callback, int startIndex, int fetchSize, int sortType ,String accountId) {
        this.startIndex = startIndex ;
        this.fetchSize = fetchSize ;
        this.callback = callback ;
        this.accountId = accountId ;
    }
    
    @Override
    protected ResponseData doInBackground(Void... params) {
        return requestInBackground(params) ;
    }

    protected ResponseData requestInBackground(Void... params) {
        // This local shadows the response field; the field is filled later in handleResult.
        ResponseData response = null;
        Map<String, Object> namedParams = new HashMap<String, Object>();
        namedParams.put("startIndex", startIndex);
        namedParams.put("fetchSize", fetchSize);
        namedParams.put("accountId", accountId);
        // Any exception is printed and leaves the local response null.
        try {
            String responseJson = httpGet.execute(TBUrlManager.getUrlSpaceThreadSearch(), namedParams);
            Map<String, Class> classMap = new HashMap<String, Class>();
            classMap.put("threadList", IndividualThreadVO.class);
            response = JsonParser.parseResponse(responseJson, classMap);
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
        if (response != null) {
            // The cast relies on threadList being built as IndividualThreadVO; a reply without
            // threadList sets threads to null.
            threads = (List<IndividualThreadVO>) response.get("threadList");
            this.response = response;
        }
        // Outside the null check, so the callback fires even after a failed request.
        callback.doInflate() ;
    }

    public List<IndividualThreadVO> getThreads() {
        return threads;
    }
    
    public ResponseData getResponse() {
        return response ;
    }
}
