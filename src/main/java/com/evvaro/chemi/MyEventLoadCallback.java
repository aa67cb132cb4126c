/*
 * Runs when the event query finishes and switches the screen between two states. With at least one
 * event, it shows the fourth layout and binds a new NearbyActivityAdapter over the list. With
 * none, it hides the fourth layout and shows the first three layouts instead.
 */
package com.evvaro.chemi;

import android.view.View;

import com.evvaro.chemi.adapter.NearbyActivityAdapter;
import com.evvaro.chemi.callback.InflateListener;

class MyEventLoadCallback implements InflateListener {
	final MyEventActivity activity;

	MyEventLoadCallback(MyEventActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {
		activity.events = activity.loadTask.getActivityList();
		if (activity.events != null && activity.events.size() > 0) {
			activity.fourthLayout.setVisibility(View.VISIBLE);
			activity.firstLayout.setVisibility(View.GONE);
			activity.secondLayout.setVisibility(View.GONE);
			activity.thirdLayout.setVisibility(View.GONE);
			// A new adapter is built on every load; no earlier adapter is reused.
			activity.adapter = new NearbyActivityAdapter(activity, activity.events);
			activity.eventListView.setAdapter(activity.adapter);
		} else {
			activity.fourthLayout.setVisibility(View.GONE);
			activity.firstLayout.setVisibility(View.VISIBLE);
			activity.secondLayout.setVisibility(View.VISIBLE);
			activity.thirdLayout.setVisibility(View.VISIBLE);
		}
	}
}
