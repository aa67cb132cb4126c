/*
 * Broadcast receiver that BaseActivity's constructor creates for itself. It finishes that activity
 * when an intent with the back-home action arrives.
 */
package com.evvaro.chemi.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Finishes its owner on the back-home broadcast.
 */
class	BackHomeReceiver extends BroadcastReceiver {
	final BaseActivity owner;

	BackHomeReceiver(BaseActivity entityUnit) {
		this.owner = entityUnit;
	}
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Any other action is ignored, and the owner stays open.
		if (action.equals("com.tubiao.chemi.BackHome"))
			this.owner.finish();
	}
}
