/*
 * Main-thread handler for the vehicle search result. Message 0, which VehicleListCallback sends
 * when no vehicles came back, shows a toast. Every other message, including 1, is ignored here and
 * passed to the base handler.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ChezhuRenzhHandler extends Handler {
    final ChezhuRenzhActivity activity;

    ChezhuRenzhHandler(ChezhuRenzhActivity renzhActivity) {
        super();
        activity = renzhActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0: {
                Toast.makeText(activity, "\u4eb2\uff01\u4f60\u8fd8\u6ca1\u6dfb\u52a0\u8fc7\u7231\u8f66", Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }
        super.handleMessage(message);
    }

}
