/*
 * Loads a page of pictorial threads by startIndex, fetchSize and sortId with a GET request,
 * parsing the threadList entries as IndividualThreadVO. Instead of keeping the whole reply,
 * handleResult pulls the threadList out into the threads field before calling the listener's
 * doInflate, so getThreads is the only way to read the page after the callback. The request runs
 * in doInBackground and the result arrives on the UI thread through onPostExecute.
 */
package com.evvaro.chemi.task;

import android.content.Context;
import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PictorialListTask extends AsyncTask<Void, Integer, ResponseData> {

    private Context context;

    private InflateListener callback; // 界面渲染回调

    //列表查询条件
    private Integer startIndex; // 分页开始
    private Integer fetchSize; // 分页每次取的数量
    private Integer sortId; //排序方式
    
    /**
     * Stays null when the request fails or the reply has no threadList entry.
     */
    private List<IndividualThreadVO> threads; 

    private HttpGetRequest httpGet = HttpGetRequest.getInstance();

    public PictorialListTask(Context context, InflateListener callback, Integer startIndex,
            Integer fetchSize, Integer sortId) {
        this.context = context;
        this.callback = callback;
        this.startIndex = startIndex;
        this.fetchSize = fetchSize;
        this.sortId = sortId;
    }

    protected ResponseData requestInBackground(Void... params) {
        ResponseData response = null;
        Map<String, Object> namedParams = new HashMap<String, Object>();
        namedParams.put("startIndex", startIndex);
        namedParams.put("fetchSize", fetchSize);
        namedParams.put("sortId", sortId);
        // Only SocketTimeoutException is caught here; a timeout leaves response null and no
        // callback is made.
        try {
            String responseJson = httpGet.execute(TBUrlManager.getUrlPictorialLidt(), namedParams);
            Map<String, Class> classMap = new HashMap<String, Class>();
            classMap.put("threadList", IndividualThreadVO.class);
            response = JsonParser.parseResponse(responseJson, classMap);
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
        }
        return response;
    }

    public List<IndividualThreadVO> getThreads() {
        return threads;
    }

    @Override
    protected ResponseData doInBackground(Void... params) {
        return requestInBackground(params);
    }

    @Override
    protected void onPostExecute(ResponseData response) {
        handleResult(response);
    }

    protected void handleResult(ResponseData response) {
        super.onPostExecute(response);
        // doInflate fires for any non-null reply, including one without threadList, so the
        // listener can see getThreads still returning null.
        if (response != null) {
            Object obj = response.get("threadList");
            if (obj != null) {
                // The cast relies on the parser having built a List of IndividualThreadVO for
                // threadList, as requested in classMap.
                threads = (List<IndividualThreadVO>) obj;
            }
            callback.doInflate();
        }
    }

}
