/*
 * Finishes the start screen's nearby-people query and then opens MainMenu.
 */
package com.evvaro.chemi;

import android.content.Intent;

import com.evvaro.chemi.callback.InflateListener;

/**
 * After the nearby query of the start screen: keeps the people found for the nearby list (which
 * takes them from the relation cache when it opens) and moves on to the main menu.
 */
class NearbyTaskCallback implements InflateListener {
	final LocationSyncActivity activity;

	NearbyTaskCallback(LocationSyncActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {
		activity.individuals = activity.uploadTask.getNearbyList();
		// A null or empty list is not cached, so the cache keeps whatever it held before.
		if (activity.individuals != null && activity.individuals.size() > 0) {
			activity.relationCache.putNearbyIndividuals4welcomeActivity(activity.individuals);
		}
		// MainMenu opens whether or not any people were found.
		activity.startActivity(new Intent(activity, MainMenu.class));
	}
}
