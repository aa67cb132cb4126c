/*
 * Receives messages for the password reset screen. No message kind is handled, so each one goes
 * straight to Handler's default handling.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

class PwdResetHandler extends Handler {
	final PwdReSetActivity activity;
	
	PwdResetHandler(PwdReSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			break;
		}
		super.handleMessage(msg);
	}

}
