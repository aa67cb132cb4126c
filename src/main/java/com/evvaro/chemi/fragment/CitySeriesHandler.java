/*
 * Rebuilds the city list adapter from the fragment's current citySeries on the UI thread for any
 * message; the message code is ignored.
 */
package com.evvaro.chemi.fragment;

import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.adapter.CitySeriesAdapter;

class CitySeriesHandler extends Handler{
	
	final CitySeriesFragment fragment;
	
	CitySeriesHandler(CitySeriesFragment cfrag) {
		fragment = cfrag;
	}
	
	@Override
	public void handleMessage(Message msg) {
		fragment.adapter = new CitySeriesAdapter(fragment.getActivity(), 
    			fragment.citySeries);
		fragment.listView.setAdapter(fragment.adapter);
		super.handleMessage(msg);
	}

}
