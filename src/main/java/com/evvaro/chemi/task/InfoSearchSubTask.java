/*
 * Loads a page of info items for an account, plus a second list of focused items, in the
 * background. doInBackground sends accountId, startIndex, fetchSize and focusFlag through the
 * shared HttpGetRequest and asks JsonParser to build both list keys as Niuyu. onPostExecute, on
 * the UI thread, pulls the two lists out of the ResponseData into fields and stores the response.
 * It then calls doInflate so the listener can read getInfoList and getResponse.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取牛语的车语
 */
public class InfoSearchSubTask extends AsyncTask<Void, Void, ResponseData> {

    private InflateListener callback;
    private ResponseData response;
    private HttpGetRequest httpRequest = HttpGetRequest.getInstance();
    private String accountId;
    private String startIndex;
    private String fetchSize;
    private int pageSize;
    private int focusFlag;

    private List<Niuyu> infoList;
    private List<Niuyu> focusInfoList;

    public InfoSearchSubTask(InflateListener callback, String accountId, String startIndex,
            String fetchSize, int pageSize, int focusFlag) {
        super();
        this.callback = callback;
        this.accountId = accountId;
        this.startIndex = startIndex;
        this.fetchSize = fetchSize;
        this.pageSize = pageSize;
        this.focusFlag = focusFlag;
    }

    public ResponseData getResponse() {
        return response;
    }

    @SuppressWarnings("rawtypes")
    @Override
    protected ResponseData doInBackground(Void... params) {
        ResponseData result = null;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("accountId", accountId);
        map.put("startIndex", startIndex);
        map.put("fetchSize", fetchSize);
        // focusFlag is sent as an int, while the paging values are the strings given to the
        // constructor.
        map.put("focusFlag", focusFlag);
        try {
            String search = httpRequest.execute(TBUrlManager.getUrlNiurenInfoSearchsub(), map);
            // Both keys map to Niuyu, so each list in the reply is built from Niuyu items; the
            // casts in onPostExecute rely on this pairing.
            Map<String, Class> types = new HashMap<String, Class>();
            types.put("infoApi1VOList", Niuyu.class);
            types.put("focusInfoList", Niuyu.class);
            result = JsonParser.parseResponse(search, types);
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
        }

        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onPostExecute(ResponseData result) {
        super.onPostExecute(result);
        if (result != null) {
            Object ob = result.get("infoApi1VOList");
            // A missing key leaves the field at its earlier value, null on a fresh task, rather
            // than clearing it.
            if (ob != null) {
                this.infoList = (List<Niuyu>) ob;
            }
            Object ob1 = result.get("focusInfoList");
            if(ob1 != null){
                this.focusInfoList  = (List<Niuyu>) ob1;
            }

            // The fields are filled before doInflate so the listener sees both lists and the
            // response together.
            this.response = result;
            callback.doInflate();
        }
    }

    public List<Niuyu> getInfoList() {
        return infoList;
    }

}
