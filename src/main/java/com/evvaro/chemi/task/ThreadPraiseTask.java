/*
 * Likes a space thread by sending threadId to the praise URL with a GET request on a background
 * thread. handleResult keeps a non-null reply for getResult and calls the listener's doInflate.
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

/**
 * 动态点赞Task
 * 
 *
 */
public class ThreadPraiseTask extends AsyncTask<Void, Integer, ResponseData>
{

    private ResponseData result;

    private InflateListener callback;

    /**
     * A primitive int, so it is always sent as a number.
     */
    private int threadId; // 被点赞的动态ID

    public ThreadPraiseTask(InflateListener callback, int threadId)
    {
        this.callback = callback;
        this.threadId = threadId;
    }

    public ResponseData getResult()
    {
        return result;
    }

    @Override
    protected ResponseData doInBackground(Void... params)
    {
        return requestInBackground(params);
    }

    protected ResponseData requestInBackground(Void... params)
    {
        ResponseData response = null;
        // Any exception from sending or parsing is printed and leaves response null.
        try
        {
            Map<String, Object> namedParams = new HashMap<String, Object>();
            namedParams.put("threadId", threadId);
            String responseJson = HttpGetRequest.getInstance().execute(TBUrlManager.getUrlSpaceThreadPraise(), namedParams);
            response = JsonParser.parseResponse(responseJson);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    protected void onPostExecute(ResponseData response)
    {
        handleResult(response);
    }

    protected void handleResult(ResponseData response)
    {
        super.onPostExecute(response);
        // A failed request produces no callback, and getResult stays null.
        if (response != null)
        {
            this.result = response;
            callback.doInflate();
        }
    }

}
