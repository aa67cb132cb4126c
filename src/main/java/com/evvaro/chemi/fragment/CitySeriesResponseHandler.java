/*
 * Turns the HTTP reply for a province's cities into CityVo objects on the fragment and signals
 * CitySeriesHandler to show them. Failures and empty bodies change nothing.
 */
package com.evvaro.chemi.fragment;

import com.alibaba.fastjson.JSONArray;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.evvaro.chemi.entity.CityVo;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.util.ConvertUtils;
import com.evvaro.chemi.util.HttpUtil;

import java.util.ArrayList;
import java.util.Map;

import org.apache.http.Header;

class CitySeriesResponseHandler extends AsyncHttpResponseHandler {

	final CitySeriesFragment fragment;

	CitySeriesResponseHandler(CitySeriesFragment cfrag) {
		fragment = cfrag;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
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

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		ResponseData responseData = null;
		if (responseBody != null && responseBody.length > 0) {
			responseData = HttpUtil.parseResponse(new String(responseBody));
		}
		if (responseData != null) {
			// Any parsed reply replaces the list, even when it carries no array, so the list can
			// end up empty and the handler still redraws.
			fragment.citySeries = new ArrayList<CityVo>();
			JSONArray o = (JSONArray) responseData.getFirstItem();
			if (o != null) {
				CityVo citySeriVo = null;
				Map<String, Object> item = null;
				for (int i = 0; i < o.size(); i++) {
					item = o.getJSONObject(i);
					citySeriVo = new CityVo();
					// Each city takes id, name and cityCode from its JSON object; String.valueOf
					// turns a missing name or code into the text "null".
					citySeriVo.setId(ConvertUtils.parseInteger(item
							.get("id")));
					citySeriVo.setName(String.valueOf(item.get("name")));
					citySeriVo.setCityCode(String.valueOf(item
							.get("cityCode")));

					fragment.citySeries.add(citySeriVo);
				}
			}
			fragment.uiHandler.sendEmptyMessage(0);
		} 
	}
}
