/*
 * Handles the HTTP reply for a brand's series: it decodes the body, converts its first item to
 * CarSeriesVO objects, saves them on the fragment and in the local store, then signals
 * CarSeriesHandler to redraw. Failures and empty bodies leave the fragment unchanged.
 */
package com.evvaro.chemi.fragment;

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

	final CarSeriesFragment fragment;

	CarSeriesResponseHandler(CarSeriesFragment cfrag) {
		fragment = cfrag;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {

	}

	@Override
	public void onFinish() {
		super.onFinish();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		ResponseData responseData = null;
		if (responseBody != null && responseBody.length > 0) {
			responseData = HttpUtil.parseResponse(new String(responseBody));
		}
		if (responseData != null) {
			// The first item of the parsed response is expected to be a JSON array; the raw List
			// cast lets the converted Serializable list be stored as a list of CarSeriesVO.
			JSONArray o = (JSONArray) responseData.getFirstItem();
			List<Serializable> list = JsonParser.convertArray(o, CarSeriesVO.class);
			fragment.carSeries = (List) list;
			fragment.cacheCarSeries(fragment.carSeries);
			fragment.uiHandler.sendEmptyMessage(0);
		} 
	}
}
