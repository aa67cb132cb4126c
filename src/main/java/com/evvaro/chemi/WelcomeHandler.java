/*
 * Routes welcome-screen messages to navigation: 4 and 6 open MainMenu, 5 opens LoginActivity, and
 * each passes true to navigateTo; other message codes do nothing.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

/**
 * Handler
 *
 */
class WelcomeHandler extends Handler {

    WelcomeHandler(final New_WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4: {
                activity.navigateTo(MainMenu.class, true);
                break;
            }
            case 5: {
                activity.navigateTo(LoginActivity.class, true);
                break;
            }
            // WelcomeResultCallback passes 6 to sendMessage on init code 1 and 5 otherwise.
            case 6: {
                activity.navigateTo(MainMenu.class, true);
                break;
            }
        }
        super.handleMessage(msg);
    }

    private final New_WelcomeActivity activity;
}
