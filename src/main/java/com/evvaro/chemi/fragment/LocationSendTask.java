/*
 * When a refresh is pending on NearbyFragment, sends the current location to the server and
 * reloads the nearby list.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.view.UpdateLocationHelper;

class LocationSendTask implements Runnable {


	final NearbyFragment owner;

	LocationSendTask(NearbyFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.refreshPending) {
			// The flag is cleared first, so repeated runs do nothing until it is set again.
			owner.refreshPending = false;
			UpdateLocationHelper.sendLocationToServer();
			owner.refreshNearby();
		}
	}
}
