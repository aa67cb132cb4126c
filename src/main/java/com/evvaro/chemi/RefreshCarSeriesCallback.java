/*
 * Appends the series from the activity's seriesListTask to seriesItems and sends message 0 to
 * redraw; existing items are kept, and a null or empty result sends nothing.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.CarSeriesVO;

import java.util.List;

// 获取车系回调
class RefreshCarSeriesCallback implements InflateListener {
	final HomeAddCarSeriesActivity activity;

	RefreshCarSeriesCallback(HomeAddCarSeriesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {
		List<CarSeriesVO> list = activity.seriesListTask.getSeriesList();
		if (list != null && list.size() > 0) {
			activity.seriesItems.addAll(list);
			activity.handler.sendEmptyMessage(0);
		}
	}
}
