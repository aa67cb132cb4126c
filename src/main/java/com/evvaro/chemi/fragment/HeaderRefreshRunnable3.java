/*
 * Posted after a header pull, it only ends the pull-to-refresh indicators and does not reload the
 * list.
 */
package com.evvaro.chemi.fragment;

class HeaderRefreshRunnable3 implements Runnable {

    final PersonalDynamicFragment fragment;

    HeaderRefreshRunnable3(PersonalDynamicFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.finishRefresh();
    }
}
