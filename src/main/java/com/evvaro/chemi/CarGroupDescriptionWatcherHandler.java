/*
 * Handler that, on message 0, writes the description box's current character count into the
 * counter view; other message codes are ignored.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

class CarGroupDescriptionWatcherHandler extends Handler {
    final CarGroupDescriptionActivity activity;

    CarGroupDescriptionWatcherHandler(CarGroupDescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                int old = this.activity.descriptionEdit.getText().length();
                // The raw length is shown, so 12 typed characters display "12"; no limit is
                // subtracted here.
                this.activity.countView.setText(old + "");
                break;
        }
    }
}
