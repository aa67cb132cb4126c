/*
 * Submits the chosen car series of HomeAddCarSeriesActivity as one comma-separated id string.
 */
package com.evvaro.chemi;

import android.view.View;

import com.evvaro.chemi.view.CustomToast;

class CarSeriesSubmitListener implements View.OnClickListener {
	final HomeAddCarSeriesActivity activity;

	CarSeriesSubmitListener(HomeAddCarSeriesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String carSeriesStr = "";
		// The last id gets no trailing comma: ids 12 and 34 give "12,34", and a single id 12 gives
		// just "12".
		for (int i = 0; i < activity.seriesItems.size(); i++) {
			if (i == activity.seriesItems.size() - 1) {
				carSeriesStr = carSeriesStr + activity.seriesItems.get(i).getCarSeriesId();
			} else {
				carSeriesStr = carSeriesStr + activity.seriesItems.get(i).getCarSeriesId() + ",";
			}
		}
		// An empty seriesItems leaves the string empty and shows a prompt instead; while
		// subscribing is set the click does nothing, and AddCarSeriesCallback clears the flag.
		if (!"".equals(carSeriesStr)) {
			if (!activity.subscribing) {
				activity.subscribeSeries(carSeriesStr);
			}
		} else {
			CustomToast.showToastMessage(activity, "请选择车系");
		}
	}
}
