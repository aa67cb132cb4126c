/*
 * Passes a finished event search to the fragment: it appends the task's rows to the fragment's
 * list and tells the handler whether anything arrived, leaving all view changes to the handler.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.callback.InflateListener;

class EventListLoadCallback implements InflateListener {
    final EventListFragment fragment;

    EventListLoadCallback(EventListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doInflate() {
        // A null result and an empty result are both sent as message 1, and nothing is appended
        // for either.
        if (fragment.loadTask.getActivityList() != null
                && fragment.loadTask.getActivityList().size() > 0) {
            fragment.activities.addAll(fragment.loadTask.getActivityList());
            fragment.handler.sendEmptyMessage(0);
        } else {
            fragment.handler.sendEmptyMessage(1);
        }
    }
}
