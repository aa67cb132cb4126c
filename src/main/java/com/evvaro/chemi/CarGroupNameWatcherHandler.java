/*
 * On message 0, shows the name box's current character count in the counter view; any other
 * message code does nothing.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

class CarGroupNameWatcherHandler extends Handler {
    final CarGroupNameActivity activity;

    CarGroupNameWatcherHandler(CarGroupNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                int old = this.activity.nameEdit.getText().length();
                // Concatenating with "" turns the int into text, so 5 characters show "5".
                this.activity.countView.setText(old + "");
                break;
        }
    }
}
