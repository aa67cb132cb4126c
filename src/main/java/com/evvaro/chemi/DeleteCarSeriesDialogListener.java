/*
 * Dialog button listener that starts the unsubscribe of the car series it was built with, through
 * the activity's unsubscribe method, whatever button it is attached to.
 */
package com.evvaro.chemi;

import android.content.DialogInterface;

import com.evvaro.chemi.entity.CarSeriesVO;

class DeleteCarSeriesDialogListener implements DialogInterface.OnClickListener {
	final HomeAddCarSeriesActivity activity;
	final CarSeriesVO carSeries;

	DeleteCarSeriesDialogListener(HomeAddCarSeriesActivity activity, CarSeriesVO carSeries) {
		this.activity = activity;
		this.carSeries = carSeries;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.unsubscribe(carSeries);
	}
}
