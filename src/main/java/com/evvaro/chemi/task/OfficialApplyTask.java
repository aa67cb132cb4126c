/*
 * Submits an application tied to a car group and car series, choosing the endpoint by type: 1 goes
 * to the president application URL and every other value to the vice-president URL with an extra
 * ownerJid parameter. Both paths send roomId, carSeriesId and content as GET parameters. The reply
 * is parsed straight into the result field on the background thread and also returned, so
 * onPostExecute receives it and handleResult calls doInflate when it is non-null.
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
 * 申请关联官方账号或是副会长Task
 * 
 *
 */
public class OfficialApplyTask extends AsyncTask<Void, Integer, ResponseData> {

    private ResponseData result;

    private InflateListener callback;

    private Integer roomId; // 车群ID
    private Integer carSeriesId; // 车系ID
    private String content; // 关联留言
    /**
     * Compared against 1 in requestInBackground; for example 1 selects the president URL while 2
     * or 0 selects the vice-president URL.
     */
    private Integer type; // apply 1：会长 ； 其他：副会长
    private String applyNote; // 备注

    private HttpGetRequest httpGet = HttpGetRequest.getInstance();

    /**
     * 
     * @param callback
     * @param roomId 车群ID
     * @param carSeriesId 车系ID
     * @param content 关联留言
     * @param type apply
     * @param applyNote 备注
     */
    public OfficialApplyTask(InflateListener callback, Integer roomId, Integer carSeriesId, String content, Integer type, String applyNote) {
        this.callback = callback;
        this.roomId = roomId;
        this.carSeriesId = carSeriesId;
        this.content = content;
        this.type = type;
        this.applyNote = applyNote;
    }

    public ResponseData getResult() {
        return result;
    }

    @Override
    protected ResponseData doInBackground(Void... params) {
        return requestInBackground(params);
    }

    protected ResponseData requestInBackground(Void... params) {
        // These three parameters are shared by both endpoints; ownerJid is added below only on the
        // vice-president path.
        Map<String, Object> namedParams = new HashMap<String, Object>();
        namedParams.put("roomId", roomId);
        namedParams.put("carSeriesId", carSeriesId);
        namedParams.put("content", content);
        try {
            String responseJson = null;
            // The comparison unboxes the Integer, so a null type throws NullPointerException here;
            // the catch below prints it and result stays null.
            if (type == 1) {
                responseJson = httpGet.execute(TBUrlManager.getUrlOfficalPresidentApply(), namedParams);
            } else {
                namedParams.put("ownerJid", "13000000000");
                responseJson = httpGet.execute(TBUrlManager.getUrlOfficalVicePresidentApply(), namedParams);
            }
            // result is written here on the background thread, and handleResult later writes the
            // same reply again on the UI thread.
            result = JsonParser.parseResponse(responseJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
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
