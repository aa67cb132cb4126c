/*
 * Runs activity updates that arrive as messages on the personal space screen.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

class PersonalSpaceHandler extends Handler {
    final PersonalSpaceActivity activity;

    PersonalSpaceHandler(PersonalSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // what 0 comes from UserInfoCallback and shows the individual. what 1 comes from
        // SpaceDataCallback and binds space data. Other values only reach super.
        switch (msg.what) {
            case 0:
                activity.showIndividual(activity.individual);
                break;
            case 1:
                activity.bindSpaceData();
                break;
        }
        super.handleMessage(msg);
    }
}
