/*
 * Fetches a group's base information by roomId and the kind of that ID, parses the roomInfo entry
 * as GroupRoomVO and refreshes CacheGroupRoomManager with it, all on the background thread.
 * Because the cache is updated inside requestInBackground, it already reflects the reply by the
 * time handleResult calls the listener's doInflate on the UI thread. Any failure is printed and
 * yields a null reply, which skips both the cache update and the callback.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.entity.cache.CacheGroupRoomManager;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class GroupRoomInfoTask extends AsyncTask<Void, Integer, ResponseData>  {

    private String roomId;
    /**
     * Sent unchanged as the type parameter next to roomId.
     */
    private String type;  //roomId的类型

    private ResponseData result;

    private InflateListener callback;

    public GroupRoomInfoTask(String roomId,String type, InflateListener callback) {
        this.roomId = roomId;
        this.type = type;
        this.callback = callback;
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
        // Built before the try block; it only tells the parser to build roomInfo as GroupRoomVO.
        Map<String, Class> classMap = new HashMap<String, Class>();
        classMap.put("roomInfo", GroupRoomVO.class);
        try {
            HttpGetRequest httpGet = HttpGetRequest.getInstance();
            Map<String, Object> namedParams = new HashMap<String, Object>();
            namedParams.put("roomId", roomId);
            namedParams.put("type", type);
            String responseJson = httpGet.execute(TBUrlManager.getURLQunBaseInfo(), namedParams);
            response = JsonParser.parseResponse(responseJson, classMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A reply without a roomInfo entry still reaches the listener but leaves the cache
        // untouched.
        if (response != null) {
            // 更新群信息缓存
            GroupRoomVO groupRoom = (GroupRoomVO) response.get("roomInfo");
            // The cast above relies on the parser having built roomInfo as GroupRoomVO, as
            // requested in classMap.
            if(groupRoom != null){
                CacheGroupRoomManager.getInstance().updateGroupRoom(groupRoom);
            }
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
            this.result = response;
            callback.doInflate();
        }
    }


}
