/*
 * Broadcast receiver that reloads the background list of EditQunZiliaoActivity in refresh mode 1
 * whenever a broadcast it is registered for arrives.
 */
package com.evvaro.chemi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshReceiver extends BroadcastReceiver {

    RefreshReceiver(EditQunZiliaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.loadBackground(1);
    }

    final EditQunZiliaoActivity activity;
}
