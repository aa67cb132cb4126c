/*
 * Callback for MySearchActivityTask that reads the task's list through the fragment's loadTask
 * field. A non-empty result is appended to the shared list and what 0 is sent; a null or empty
 * result sends what 1.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ActivityVO;

import java.util.List;

class EventListLoadListener implements InflateListener {

	final EventListFragment2 fragment;

	EventListLoadListener(EventListFragment2 eventFragment) {
		this.fragment = eventFragment;
	}

	@Override
	public void doInflate() {
		List<ActivityVO> activities = this.fragment.loadTask.getActivityList();
		if (activities != null && activities.size() > 0) {
			this.fragment.activities.addAll(activities);
			this.fragment.handler.sendEmptyMessage(0);
		} else {
			this.fragment.handler.sendEmptyMessage(1);
		}
	}

}
