/*
 * On message 0, refreshes the counter view with the rule box's current length; other codes are
 * ignored.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

class CarGroupRuleWatcherHandler extends Handler {
    final CarGroupRuleActivity activity;

    CarGroupRuleWatcherHandler(CarGroupRuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // length() counts UTF-16 chars, so a character outside the Basic Multilingual
                // Plane adds 2.
                int old = this.activity.ruleEdit.getText().length();
                this.activity.countView.setText(old + "");
                break;
        }
    }
}
