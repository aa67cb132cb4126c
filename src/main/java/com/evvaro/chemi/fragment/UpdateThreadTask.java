/*
 * Runs on a background thread started by HomeHandler and hands each thread item in the fragment's
 * list to the cache's updateIndividualThreadVO, in list order.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.entity.cache.CacheIndividualThreadVoManager;

class UpdateThreadTask implements Runnable {
	final HomeHandler handler;

	UpdateThreadTask(HomeHandler outer) {
		handler = outer;
	}

	@Override
	public void run() {
		for(int i = 0; i < handler.fragment.threadItems.size(); i++){
			CacheIndividualThreadVoManager.getInstance().updateIndividualThreadVO(handler.fragment.threadItems.get(i));
		}
	}
}
