/*
 * Callback that receives one ActivityPopularityVO through onPopularity and returns nothing.
 */
package com.evvaro.chemi.callback;

import com.evvaro.chemi.entity.ActivityPopularityVO;

public interface ActivityPopularityListener {
	public void onPopularity(ActivityPopularityVO activityPopularityVO);
}
