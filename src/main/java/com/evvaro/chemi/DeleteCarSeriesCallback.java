/*
 * Finishes the unsubscribe of one car series, reading the reply from the activity's
 * unsubscribeTask and keeping the series it was built for.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.CarSeriesVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

class DeleteCarSeriesCallback implements InflateListener {
	final HomeAddCarSeriesActivity activity;
	final CarSeriesVO carSeries;

	DeleteCarSeriesCallback(HomeAddCarSeriesActivity activity, CarSeriesVO carSeries) {
		this.activity = activity;
		this.carSeries = carSeries;
	}

	@Override
	public void doInflate() {
		ResponseData data = activity.unsubscribeTask.getResult();
		if (data != null) {
			// Only code 1 removes the series from seriesItems, matched through equals, and sends
			// message 0 so CarSeriesHandler2 redraws; other codes only show the server message,
			// and a null reply shows a fixed error toast.
			if (data.getCode() == 1) {
				CustomToast.showToastMessage(activity, data.getMessage());
				activity.seriesItems.remove(carSeries);
				activity.handler.sendEmptyMessage(0);
			} else {
				CustomToast.showToastMessage(activity, data.getMessage());
			}
		} else {
			CustomToast.showToastMessage(activity, "未知错误!");
		}
	}
}
