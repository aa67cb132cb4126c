/*
 * Runs a full refresh of a CircleListFragment after the pull-down delay, reusing its current text.
 */
package com.evvaro.chemi.fragment;

class CircleRefreshRunnable implements Runnable {
    final CircleListFragment fragment;

    CircleRefreshRunnable(CircleListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadData(1, fragment.text);
    }
}
