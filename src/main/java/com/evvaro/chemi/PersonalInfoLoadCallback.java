/*
 * When the user info task finishes, stores its result as individualVO on the personal info screen
 * and passes it to showIndividual, even when the result is null.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;

class PersonalInfoLoadCallback implements InflateListener {
    final PersonalInfoActivity activity;

    PersonalInfoLoadCallback(PersonalInfoActivity personalinfoactivity) {
        activity = personalinfoactivity;
    }

    @Override
    public void doInflate() {
        activity.individualVO = activity.userInfoTask.getResult();
        activity.showIndividual(activity.individualVO);
    }
}
