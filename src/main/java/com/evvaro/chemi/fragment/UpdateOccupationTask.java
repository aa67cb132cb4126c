/*
 * Runs on a background thread started by HomeHandler and passes each occupation in the fragment's
 * list to the cache's updateOccupation, one at a time.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.entity.cache.CacheOccupationVoManager;

class UpdateOccupationTask implements Runnable {
	final HomeHandler handler;

	UpdateOccupationTask(HomeHandler outer) {
		handler = outer;
	}

	@Override
	public void run() {
		for(int i = 0; i < handler.fragment.occupationItems.size(); i++){
			CacheOccupationVoManager.getInstance().updateOccupation(handler.fragment.occupationItems.get(i));
		}
	}
}
