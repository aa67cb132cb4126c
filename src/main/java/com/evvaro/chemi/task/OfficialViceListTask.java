/*
 * Loads a room's admin list and its list of admin applications in the background. doInBackground
 * sends roomId through the shared HttpGetRequest and has JsonParser build "admins" and
 * "applyAdminList" as IndividualVO. onPostExecute, on the UI thread, copies each present list into
 * a field and then calls doInflate. The ResponseData itself is not kept, so the listener reads
 * only getAdminList and getApplyAdminList.
 */
package com.evvaro.chemi.task;

import android.content.Context;
import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群成员组织管理
 */
public class OfficialViceListTask extends AsyncTask<Void, Void, ResponseData> {

    private InflateListener callback;
    private HttpGetRequest httpRequest = HttpGetRequest.getInstance();
    private List<IndividualVO> adminList;
    private List<IndividualVO> applyAdminList;
    private Context context;
    private Integer roomId;

    public OfficialViceListTask(Context context, InflateListener callback, Integer roomId) {
        super();
        this.context = context;
        this.callback = callback;
        this.roomId = roomId;
    }

    @SuppressWarnings("rawtypes")
    @Override
    protected ResponseData doInBackground(Void... params) {
        ResponseData result = null;
        Map<String, Object> map = new HashMap<String, Object>();
        // roomId is an Integer, and a null is put into the map unchanged.
        map.put("roomId", roomId);
        try {
            String s = httpRequest.execute(TBUrlManager.getUrlOfficalVicelist(), map);
            Map<String, Class> classMap = new HashMap<String, Class>();
            classMap.put("admins", IndividualVO.class);
            classMap.put("applyAdminList", IndividualVO.class);
            result = JsonParser.parseResponse(s, classMap);
        } catch (SocketTimeoutException e) {
            // A timeout gives a null result, so neither list is set and doInflate is not called.
            e.printStackTrace();
        }

        return result;
    }

    public List<IndividualVO> getAdminList() {
        return adminList;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onPostExecute(ResponseData result) {
        super.onPostExecute(result);
        if (result != null) {
            Object ob = result.get("admins");
            // Each list is assigned only when its key is present, so a reply missing one key
            // leaves that field as it was, null on a new task.
            if (ob != null) {
                this.adminList = (List<IndividualVO>) ob;
            }
            Object ob1 = result.get("applyAdminList");
            if (ob1 != null) {
                this.applyAdminList = (List<IndividualVO>) ob1;
            }

            callback.doInflate();
        }
    }

    public List<IndividualVO> getApplyAdminList() {
        return applyAdminList;
    }

}
