package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

/**
 * Builds the views on the handler's thread once the thread has arrived.
 */
class TeadeDetailsHandler extends Handler {

	final TeadeDetailsActivity activity;

	TeadeDetailsHandler(TeadeDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Message 0 is sent only after a non-null thread has been stored.
		case 0:
			activity.initViews();
			break;

		default:
			break;
		}

		super.handleMessage(msg);
	}

}
