/*
 * Rebuilds the series list adapter from the fragment's current carSeries on the UI thread whenever
 * any message arrives; the message code is not read.
 */
package com.evvaro.chemi.fragment;

import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.adapter.SeriesAdapter;

class CarSeriesHandler extends Handler {
	final CarSeriesFragment fragment;

	CarSeriesHandler(CarSeriesFragment cfrag) {
		fragment = cfrag;
	}


	@Override
	public void handleMessage(Message msg) {
		fragment.adapter = new SeriesAdapter(fragment.getActivity(),
			fragment.carSeries);
		fragment.listView.setAdapter(fragment.adapter);
		super.handleMessage(msg);
	}
}
