/*
 * Refreshes the remark adapter when message 0 arrives on the activity's queue. The load callback
 * posts that message, and other message codes are ignored.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

class NiuyuRemarkHandler extends Handler {
    final NiuyuRemarkActivity activity;

    NiuyuRemarkHandler(NiuyuRemarkActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                this.activity.remarkAdapter.notifyDataSetChanged();
                break;
        }
    }
}
