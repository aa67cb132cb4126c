package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

/**
 * Runs thread loading on the handler's thread once data has arrived.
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
			activity.loadThread();
			break;

		default:
			break;
		}

		super.handleMessage(msg);
	}

}
