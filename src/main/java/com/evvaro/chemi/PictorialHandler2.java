/*
 * On message 0, posted after the pictorial list has loaded, builds the tabs and then the pages of
 * the pictorial screen; other messages go straight to Handler.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

class PictorialHandler2 extends Handler {

    PictorialHandler2(PictorialActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
        case 0: // '\0'
            activity.buildTabs();
            activity.buildPages();
            break;
        }
        super.handleMessage(message);
    }

    final PictorialActivity activity;
}
