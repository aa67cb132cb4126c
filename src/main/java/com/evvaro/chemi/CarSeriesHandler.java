/*
 * Redraws the car series list on any message. The first call builds an adapter over the activity's
 * series list and attaches it, and later calls only notify that adapter.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.adapter.CarSeriesAdapter;

class CarSeriesHandler extends Handler{
	final AddCarSeriesActivity activity;

	CarSeriesHandler(AddCarSeriesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.seriesAdapter == null) {
			activity.seriesAdapter = new CarSeriesAdapter(activity,activity.series);
			activity.seriesListView.setAdapter(activity.seriesAdapter);
			return;
		}
		activity.seriesAdapter.notifyDataSetChanged();
	}
}
