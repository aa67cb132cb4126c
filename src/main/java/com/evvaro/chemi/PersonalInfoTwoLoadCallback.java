/*
 * Stores the individual from loadIndividualTask, then posts message 0 so the handler passes it to
 * showIndividual.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;

class PersonalInfoTwoLoadCallback implements InflateListener {
    final PersonalInfoTwoActivity activity;

    PersonalInfoTwoLoadCallback(PersonalInfoTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doInflate() {
        activity.individual = activity.loadIndividualTask
                .getIndividual();
        activity.handler.sendEmptyMessage(0);
    }

}
