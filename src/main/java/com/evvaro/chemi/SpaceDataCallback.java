package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;

/**
 * Stores the space detail result and has the handler bind it with what 1.
 */
class SpaceDataCallback implements InflateListener {
    final PersonalSpaceActivity activity;

    SpaceDataCallback(PersonalSpaceActivity activity) {
        this.activity = activity;
    }

    public void doInflate() {
        activity.individualDetail = activity.detailTask.getIndividualX();
        activity.handler.sendEmptyMessage(1);
    }

}
