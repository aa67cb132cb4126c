/*
 * Replaces FriendsEventActivity's events with the task result and, only when the list is
 * non-empty, shows it through a new NearbyActivityAdapter.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.adapter.NearbyActivityAdapter;
import com.evvaro.chemi.callback.InflateListener;

class LoadFriendsEventCallback implements InflateListener{
	final FriendsEventActivity activity;
	LoadFriendsEventCallback(FriendsEventActivity activity) {
		this.activity = activity;
	}
	@Override
	public void doInflate() {
		activity.events = activity.eventLoadTask.getActivities();
		// On a null or empty result, the list view keeps the adapter it had before.
		if(activity.events!=null&&activity.events.size()>0){
			activity.eventAdapter = new NearbyActivityAdapter(activity,
					activity.events);
			activity.eventList.setAdapter(activity.eventAdapter);
		}
	}
}
