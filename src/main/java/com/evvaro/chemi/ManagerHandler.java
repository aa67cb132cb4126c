/*
 * Handler for the member manager screen: message 0 calls refreshAdapter, and every message is also
 * passed to the base handler.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

class ManagerHandler extends Handler {
	final GroupMemberManagerActivity activity;

	ManagerHandler(GroupMemberManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.refreshAdapter();
			break;
		}
		super.handleMessage(msg);
	}
}
