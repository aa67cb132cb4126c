/*
 * Fetches the occupation list in the background and exposes it through getOccupationList.
 * doInBackground calls the occupation URL with no parameters, logs the raw body, and parses it
 * with JsonParser using OccupationVo for "firstItem". onPostExecute, on the UI thread, casts
 * getFirstItem to a list and then calls doInflate on success and failure alike.
 */
package com.evvaro.chemi.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.OccupationVo;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取职业列表
 */

public class OccupationListTask extends AsyncTask<Void, Void, ResponseData> {

    private HttpGetRequest httpRequest = HttpGetRequest.getInstance();
    ResponseData response = null;
    private Context context;
    private InflateListener callback;

    private List<OccupationVo> occupationList;

    public OccupationListTask(Context context, InflateListener callback) {
        super();
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected ResponseData doInBackground(Void... params) {
        // The map stays empty, so the endpoint is called with no request parameters.
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            String occupationString = httpRequest.execute(TBUrlManager.getUrlOccupationList(), map);
            Log.e("TAG", "++++++++" + occupationString);
            // 解析 json
            Map<String, Class> types = new HashMap<String, Class>();
            types.put("firstItem", OccupationVo.class);
            response = JsonParser.parseResponse(occupationString, types);
        } catch (Exception e) {
            // Any exception, including a parse failure, leaves response null; onPostExecute then
            // leaves occupationList null but still notifies the listener.
            e.printStackTrace();
        }

        return response;
    }

    public List<OccupationVo> getOccupationList() {
        return occupationList;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    protected void onPostExecute(ResponseData result) {
        super.onPostExecute(result);

        if (result != null) {
            // The cast assumes getFirstItem holds the list built from the "firstItem" entry as
            // OccupationVo.
            occupationList = (List<OccupationVo>) result.getFirstItem();
        }

        callback.doInflate();
    }
}
