/*
 * Requests the pictorial feed with no parameters and parses the reply, mapping firstItem to
 * PictorialVo. The parsed reply is kept in result on the background thread and returned to
 * onPostExecute. handleResult takes the reply's first item as the list returned by getItems and
 * calls the listener's doInflate in every case, including a failed request where items stays null.
 */
package com.evvaro.chemi.task;

import android.content.Context;
import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.PictorialVo;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PictorialTask extends AsyncTask<Void, Integer, ResponseData> {

    private Context context;

    private InflateListener callback; // 界面渲染回调

    private List<PictorialVo> items;

    private HttpGetRequest httpGet = HttpGetRequest.getInstance();
    /**
     * Package-private and written on the background thread; it is the value doInBackground hands
     * to onPostExecute.
     */
    ResponseData result = null;
    public PictorialTask(Context context, InflateListener callback) {
        this.context = context;
        this.callback = callback;
    }

    protected ResponseData requestInBackground(Void... params) {
        // Empty map, so the request carries no query parameters.
        HashMap<String, Object> namedParams = new HashMap<String, Object>();
        try {
            String responseJson = httpGet.execute(TBUrlManager.getUrlPictorial(), namedParams);
            Map<String, Class> classMap = new HashMap<String, Class>();
            classMap.put("firstItem", PictorialVo.class);
            result = JsonParser.parseResponse(responseJson, classMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public List<PictorialVo> getItems() {
        return items;
    }

    @Override
    protected void onPostExecute(ResponseData response) {
        handleResult(response);
    }

    protected void handleResult(ResponseData response) {
        super.onPostExecute(response);
        if(response != null){
            // The cast relies on getFirstItem returning the List of PictorialVo built for
            // firstItem.
            items = (List<PictorialVo>)response.getFirstItem();
        }
        // Runs outside the null check, so the listener is called even when the request failed and
        // must handle getItems returning null.
        callback.doInflate();
    }

    @Override
    protected ResponseData doInBackground(Void... params) {
        return requestInBackground(params);
    }

}
