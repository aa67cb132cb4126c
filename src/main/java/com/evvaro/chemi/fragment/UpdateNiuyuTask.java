/*
 * Runs on its own thread after a niuyu refresh and stores the fragment's niuyu list in the cache
 * under the current account id, with 0 as the second key.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.entity.cache.CacheNiurenNiuyuManager;
import com.evvaro.chemi.session.AppPrefs;

class UpdateNiuyuTask implements Runnable {
	final HomeHandler handler;

	UpdateNiuyuTask(HomeHandler outer) {
		handler = outer;
	}

	@Override
	public void run() {
		for(int i = 0; i < handler.fragment.niuyuItems.size(); i++){
			CacheNiurenNiuyuManager.getInstance().updateOrAddNiurenNiuyuList(AppPrefs.getAccountId(), handler.fragment.niuyuItems, 0);
		}
	}
}
