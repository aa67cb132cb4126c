package com.evvaro.chemi;

import android.content.DialogInterface;

import com.evvaro.chemi.entity.CarSeriesVO;

/**
 * Dialog confirm action that unsubscribes from the car series it was created with.
 */
class AddCarSeriesClickListener implements DialogInterface.OnClickListener {
	final AddCarSeriesActivity activity;
	final CarSeriesVO carSeries;

	AddCarSeriesClickListener(AddCarSeriesActivity activity, CarSeriesVO carSeries) {
		this.activity = activity;
		this.carSeries = carSeries;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.unsubscribe(carSeries);
	}
}
