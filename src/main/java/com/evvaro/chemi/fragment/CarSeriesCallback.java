/*
 * Completion callback for seriesTask that chooses the thread list type from whether the user
 * follows any car series, then reloads.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.CarSeriesVO;

import java.util.List;

class CarSeriesCallback implements InflateListener {

	final PersonalHomeFragment owner;
	final int loadType;

	CarSeriesCallback(PersonalHomeFragment personalHomeFragment, int type) {
		this.owner = personalHomeFragment;
		this.loadType = type;
	}

	@Override
	public void doInflate() {
		List<CarSeriesVO> results = this.owner.seriesTask.getCarSeries();
		// With followed series, type 2 is loaded, and threads is cleared only when switching to
		// it. If the type is already 2, nothing reloads.
		if (results != null && results.size() > 0) {
			if (owner.contentType != 2) {
				owner.threads.clear();
				owner.contentType = 2;
				owner.loadThreads();
			}
			return;
			
		} else {
			// No series: loadType 1 shows type 6, the not-following message. Any other loadType
			// shows type 2 plus the follow dialog.
			if (loadType == 1) {
				owner.contentType = 6;
			} else {
				owner.contentType = 2;
				owner.showFollowDialog();
			}
			owner.loadThreads();
		}
	}
}
