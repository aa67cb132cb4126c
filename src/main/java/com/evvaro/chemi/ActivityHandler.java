/*
 * Message code 0 makes PictorialDetailsActivity build its views through initViews, on the thread
 * this handler is bound to; other codes do nothing before the base call.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

class ActivityHandler extends Handler {
	final PictorialDetailsActivity activity;
	
	ActivityHandler(PictorialDetailsActivity a) {
		activity = a;
	}
	
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
        	activity.initViews();
            break;
        default:
            break;
        }
        
        super.handleMessage(msg);
    }
}
