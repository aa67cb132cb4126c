/*
 * Handles taps on the swipe menu of the car series list: a subscribed entry goes through the
 * unsubscribe dialog, and any other entry is removed at once.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.entity.CarSeriesVO;
import com.shjp.swipemenulistview.SwipeMenu;
import com.shjp.swipemenulistview.OnMenuItemClickListener;

class AddCarSeriesSwipeListener implements OnMenuItemClickListener {

	final AddCarSeriesActivity activity;
	AddCarSeriesSwipeListener(AddCarSeriesActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onMenuItemClick(int position, SwipeMenu menu, int index) {
		// Only button index 0 is handled; taps on any other swipe button are ignored.
		switch (index) {
		case 0:
			CarSeriesVO vo = activity.series.get(position);
			if (vo.isDingyue()) {
				activity.showUnsubscribeDialog(vo);
			} else {
				activity.series.remove(vo);
				// Empty message 0 tells the activity's handler that the series list has just
				// changed.
				activity.handler.sendEmptyMessage(0);
			}
			break;
		}
	}
}
