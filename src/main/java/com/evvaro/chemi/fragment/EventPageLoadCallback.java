package com.evvaro.chemi.fragment;

import com.evvaro.chemi.callback.InflateListener;

class EventPageLoadCallback implements InflateListener {
    final EventPageFragment fragment;

    EventPageLoadCallback(EventPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doInflate() {

        // Replaces the list reference (the handler rebuilds the adapter on it) only when the load returned rows.
        if (fragment.loadTask.getActivities() != null && fragment.loadTask.getActivities().size() > 0) {
            fragment.activities = fragment.loadTask.getActivities();
            fragment.handler.sendEmptyMessage(0);
        } else {
            fragment.handler.sendEmptyMessage(1);
        }
    }
}
