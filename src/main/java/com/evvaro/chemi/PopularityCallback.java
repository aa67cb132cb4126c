/*
 * Stores the popularity parameters delivered to this listener on the activity, replacing any
 * earlier value. Nothing is refreshed here.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.ActivityPopularityListener;
import com.evvaro.chemi.entity.ActivityPopularityVO;

class PopularityCallback implements ActivityPopularityListener {
	final PopularitylistActivity activity;
	
	PopularityCallback(PopularitylistActivity a) {
		activity = a;
	}
	
	@Override
	public void onPopularity(ActivityPopularityVO popularityParams) {
		activity.popularityParams = popularityParams;
	}
}
