/*
 * Handles a tap in the swipe menu of a car series row in HomeAddCarSeriesActivity.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.entity.CarSeriesVO;
import com.shjp.swipemenulistview.SwipeMenu;
import com.shjp.swipemenulistview.OnMenuItemClickListener;

class CarSeriesSwipeListener implements OnMenuItemClickListener {
	final HomeAddCarSeriesActivity activity;

	CarSeriesSwipeListener(HomeAddCarSeriesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMenuItemClick(int position, SwipeMenu menu, int index) {
		// Index 0 is the single delete item that DeleteSwipeMenuCreator adds.
		switch (index) {
		case 0:
			CarSeriesVO carSeries = activity.seriesItems.get(position);
			// A subscribed series goes through deleteSubscribed on the activity; any other is only
			// a local entry, so it is dropped from seriesItems and message 0 redraws the list.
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
