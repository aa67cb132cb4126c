/*
 * Loads nearby, ranked and sorted group rooms for the stored location and refreshes the local room
 * cache. doInBackground sends lon and lat from AppPrefs with page 1 through the shared
 * HttpGetRequest, and JsonParser builds the three list keys as GroupRoomVO. onPostExecute, on the
 * UI thread, copies the lists into fields, clears the group-room cache, re-caches only the nearby
 * list through GroupRoomDaoImpl and calls doInflate. doInflate runs even when the request failed.
 */
package com.evvaro.chemi.task;

import android.content.Context;
import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.db.dao2.GroupRoomDaoImpl;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.entity.cache.CacheGroupRoomManager;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 附近群讨论
 */
public class NearbyGroupRoomTask extends AsyncTask<Void, Void, ResponseData> {

    private HttpGetRequest httpRequest = HttpGetRequest.getInstance();
    /**
     * Package-private; it is written on the worker thread and is also what doInBackground returns.
     */
    ResponseData response = null;
    private Context context;
    private InflateListener callback;

    private List<GroupRoomVO> nearbyGroupRooms;
    private List<GroupRoomVO> rankGroupRooms;
    private List<GroupRoomVO> groupSortList;
    public NearbyGroupRoomTask(Context context, InflateListener callback) {
        super();
        this.context = context;
        this.callback = callback;
    }

    @SuppressWarnings("rawtypes")
    @Override
    protected ResponseData doInBackground(Void... params) {
        // 解析 json
        Map<String, Class> types = new HashMap<String, Class>();
        types.put("nearbyGroupRoomList", GroupRoomVO.class);
        types.put("rankGroupRoomList", GroupRoomVO.class);
        types.put("groupSortList", GroupRoomVO.class);

        Map<String, Object> paramer5 = new HashMap<String, Object>();
        paramer5.put("lon", AppPrefs.getLon());
        paramer5.put("lat", AppPrefs.getLat());
        // Always asks for the first page, using the location that AppPrefs holds when the task
        // runs.
        paramer5.put("pageNum", 1);

        // 请求数据
        try {
            response = JsonParser
                    .parseResponse(httpRequest.execute(TBUrlManager.getUrlRoomGetNearbyGroups(),
                            paramer5), types);
        } catch (Exception e) {
            // Any exception, not just a timeout, is printed and leaves response null.
            e.printStackTrace();
        }
        return response;
    }

    public List<GroupRoomVO> getNearbyGroupRooms() {
        return nearbyGroupRooms;
    }


    @Override
    protected void onPostExecute(ResponseData result) {
        super.onPostExecute(result);

        if (result != null) {
            // The unchecked casts rely on the types map above; a missing key yields a null field.
            nearbyGroupRooms = (List<GroupRoomVO>) result.get("nearbyGroupRoomList");
            rankGroupRooms = (List<GroupRoomVO>) result.get("rankGroupRoomList");
            groupSortList = (List<GroupRoomVO>) result.get("groupSortList");
            //清缓存
            CacheGroupRoomManager.getInstance().clearGroupRoomCache();
            // 重新缓存本地
            GroupRoomDaoImpl.getInstance().cacheRooms(nearbyGroupRooms);
        }

        // Called on both success and failure, so the listener must cope with all three getters
        // returning null.
        callback.doInflate();
    }

    public List<GroupRoomVO> getRankGroupRooms() {
        return rankGroupRooms;
    }


    public List<GroupRoomVO> getGroupSortList() {
        return groupSortList;
    }
}
