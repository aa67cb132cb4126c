/*
 * Receives the HTTP reply for the car-series request and parses the body into CarSeriesVO objects.
 * It stores them on the activity, saves them, then sends message 0 to the activity's handler so
 * the list is rebuilt on the main thread. Failure, start and finish add no behaviour of their own,
 * so after an error the list stays as it was.
 */
package com.evvaro.chemi;

import com.alibaba.fastjson.JSONArray;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.evvaro.chemi.entity.CarSeriesVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.util.HttpUtil;
import com.evvaro.chemi.util.JsonParser;

import java.io.Serializable;
import java.util.List;

import org.apache.http.Header;

class CarSeriesResponseHandler extends AsyncHttpResponseHandler {
    final CarSeriesActivity activity;

    CarSeriesResponseHandler(CarSeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] arg2,
                          Throwable error) {
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] arg2) {
        String result = null;
        ResponseData response = null;
        // A null or zero-length body leaves response null, so the block below is skipped and
        // nothing changes.
        if (arg2 != null && arg2.length > 0) {
            // new String(byte[]) decodes with the platform default charset.
            result = new String(arg2);
            response = HttpUtil.parseResponse(result);
        }
        if (response != null) {
            // The first data item is cast to JSONArray; a value of another type would throw
            // ClassCastException here.
            List<Serializable> series = JsonParser.convertArray(
                    (JSONArray) response.getFirstItem(), CarSeriesVO.class);
            activity.seriesList = (List) series;
            // The order matters: seriesList is assigned and saved before message 0 is sent, so the
            // handler builds its adapter from the new list.
            activity.saveSeries(activity.seriesList);
            activity.handler.sendEmptyMessage(0);
        }
    }
}
