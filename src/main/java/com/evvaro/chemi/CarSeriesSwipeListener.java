package com.evvaro.chemi;

import com.evvaro.chemi.entity.CarSeriesVO;
import com.shjp.swipemenulistview.a;
import com.shjp.swipemenulistview.h;

class CarSeriesSwipeListener implements h {
	final HomeAddCarSeriesActivity activity;

	CarSeriesSwipeListener(HomeAddCarSeriesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int position, a menu, int index) {
		switch (index) {
		case 0:
			CarSeriesVO carSeries = activity.seriesItems.get(position);
			if (carSeries.isDingyue()) {
				activity.deleteSubscribed(carSeries);
			} else {
				activity.seriesItems.remove(carSeries);
				activity.handler.sendEmptyMessage(0);
			}
			break;
		}
	}
}
