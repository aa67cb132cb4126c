/*
 * Turns message 0 into showing dialog 1 on the personal info screen, on the handler's looper;
 * other message codes are ignored.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

class PersonalInfoHandler extends Handler {
    final PersonalInfoActivity activity;

    PersonalInfoHandler(PersonalInfoActivity personalinfoactivity) {
        activity = personalinfoactivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                activity.showDialog(1);
                break;
        }
    }

}
