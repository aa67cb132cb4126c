/*
 * Redraws the car series list of HomeAddCarSeriesActivity on any message, since msg.what is not
 * read.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.adapter.CarSeriesAdapter;

class CarSeriesHandler2 extends Handler {
	final HomeAddCarSeriesActivity activity;

	CarSeriesHandler2(HomeAddCarSeriesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The first message builds the adapter over seriesItems and sets it on the list; later
		// messages only notify it of changes.
		if (activity.seriesAdapter == null) {
			activity.seriesAdapter = new CarSeriesAdapter(activity, activity.seriesItems);
			activity.seriesList.setAdapter(activity.seriesAdapter);
		} else {
			activity.seriesAdapter.notifyDataSetChanged();
		}
	}
}
