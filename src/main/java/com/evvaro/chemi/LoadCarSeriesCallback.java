/*
 * Appends the car series from the loadTask of AddCarSeriesActivity to its series list and sends
 * message 0; a null or empty result changes nothing and sends no message.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.CarSeriesVO;

import java.util.List;

// 获取车系回调
class LoadCarSeriesCallback implements InflateListener {
	final AddCarSeriesActivity activity;

	LoadCarSeriesCallback(AddCarSeriesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {
		List<CarSeriesVO> list = activity.loadTask.getCarSeries();
		if (list != null && list.size() > 0) {
			activity.series.addAll(list);
			activity.handler.sendEmptyMessage(0);
		}
	}
}
