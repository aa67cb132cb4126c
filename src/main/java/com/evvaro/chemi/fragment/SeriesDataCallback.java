/*
 * Appends the reloaded series after the placeholder left by loadSeries and always posts message 3,
 * so the tag row is redrawn even when no series come back.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.CarSeriesVO;

import java.util.List;

class SeriesDataCallback implements InflateListener {
	final HomeFragment fragment;

	SeriesDataCallback(HomeFragment outer) {
		fragment = outer;
	}

	@Override
	public void doInflate() {
		List<CarSeriesVO> series = fragment.seriesLoader.getSeriesList();
		if(series!=null&&series.size()>0){
			fragment.seriesList.addAll(series);
		}
			fragment.handler.sendEmptyMessage(3);
	}
}
