package com.evvaro.chemi.fragment;

import com.evvaro.chemi.callback.InflateListener;

class EventPageLoadCallback implements InflateListener {
    final EventPageFragment fragment;

    EventPageLoadCallback(EventPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doInflate() {

        // Replaces the list reference (the handler rebuilds the adapter on it); it may be null.
        fragment.activities = fragment.loadTask.getActivities();
        if (fragment.activities != null && fragment.activities.size() > 0) {
            fragment.handler.sendEmptyMessage(0);
        } else {
            fragment.handler.sendEmptyMessage(1);
        }
    }
}
