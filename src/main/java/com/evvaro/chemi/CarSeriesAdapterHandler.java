/*
 * Main-thread handler that builds a new car-series adapter from the activity's current seriesList
 * and attaches it to the list view. It does the same for every message, whatever its code.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.adapter.SeriesAdapter;

class CarSeriesAdapterHandler extends Handler {
    final CarSeriesActivity activity;

    CarSeriesAdapterHandler(CarSeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // A new adapter is created each time instead of notifying the old one, so the list shows
        // whatever seriesList holds at this moment.
        activity.adapter = new SeriesAdapter(activity, activity.seriesList);
        activity.listView.setAdapter(activity.adapter);
        super.handleMessage(msg);
    }
}
