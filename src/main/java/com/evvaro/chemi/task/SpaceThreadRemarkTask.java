/*
 * Posts a reply to a space thread, sending the text, threadId and the longitude, latitude and
 * address strings as GET parameters, and parses the remark entry of the reply as
 * IndividualRemarkVO. The request runs in doInBackground and the reply comes back through
 * onPostExecute to handleResult. handleResult stores a non-null reply and calls doInflate, after
 * which the listener reads the remark from getResult.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.IndividualRemarkVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * 个空间动态线程公共回复 Task
 * 
 *
 */
public class SpaceThreadRemarkTask extends AsyncTask<Void, Integer, ResponseData>
{

    private ResponseData result;

    private InflateListener callback;

    /**
     * A primitive int, so it is always sent as a number and can never be null.
     */
    private int threadId; // 该评论线程的id
    private String content; // 评论文字内容
    
    /**
     * Location values are kept as strings and passed through unchanged; a null is put into the
     * parameter map as is.
     */
    private String lon;
    private String lat;
    private String address;

    public SpaceThreadRemarkTask(InflateListener callback, String content, int threadId, String lon, String lat, String address)
    {
        this.callback = callback;
        this.content = content;
        this.threadId = threadId;
        
        this.lon = lon;
        this.lat = lat;
        this.address = address;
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
        // Any exception from sending or parsing is printed and leaves response null, so no
        // callback follows.
        try
        {
            Map<String, Object> namedParams = new HashMap<String, Object>();
            namedParams.put("content", content);
            namedParams.put("threadId", threadId);
            namedParams.put("lon", lon);
            namedParams.put("lat", lat);
            namedParams.put("address", address);
            String responseString = HttpGetRequest.getInstance().execute(TBUrlManager.getUrlSpaceThreadRemark(),
                    namedParams);
            
            Map<String, Class> classMap = new HashMap<String, Class>();
            // Tells the parser to build the remark entry as IndividualRemarkVO.
            classMap.put("remark", IndividualRemarkVO.class);
            response = JsonParser.parseResponse(responseString, classMap);
            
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
        // Without a reply result stays null and the listener is not called.
        if (response != null)
        {
            this.result = response;
            callback.doInflate();
        }
    }

}
