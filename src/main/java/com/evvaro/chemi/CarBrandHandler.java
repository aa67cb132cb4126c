/*
 * Main-thread Handler that, for any message regardless of what, builds a new CarBrandAdapter2 from
 * the activity's brandList and sideBar and sets it on brandListView.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.adapter.CarBrandAdapter2;

class CarBrandHandler extends Handler {

	final CarBrandActivity activity;

	CarBrandHandler(CarBrandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.brandAdapter = new CarBrandAdapter2(activity,
					activity.brandList, activity.sideBar);
		activity.brandListView.setAdapter(activity.brandAdapter);
		super.handleMessage(msg);
	}
}
