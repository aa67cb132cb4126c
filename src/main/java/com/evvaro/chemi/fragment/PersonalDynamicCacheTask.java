/*
 * Background runnable that saves the fragment's current post list to the personal-dynamic cache
 * under the logged-in account id, passing 5 as the call's last argument.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.entity.cache.CachePersonalDynamicManager;
import com.evvaro.chemi.session.AppPrefs;

class PersonalDynamicCacheTask implements Runnable {

    final ListRefreshHandler2 handler;

    PersonalDynamicCacheTask(ListRefreshHandler2 handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void run() {
        CachePersonalDynamicManager
                .getInstance()
                .updateOrAddPersonalDynamicList(
                        AppPrefs.getAccountId(),
                        handler.fragment.threads, 5);
    }
}
