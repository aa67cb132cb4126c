package com.evvaro.chemi.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Finishes its owner on any broadcast whose action differs from the back-home action; that action
 * itself leaves the owner open.
 */
class	BackHomeReceiver extends BroadcastReceiver {
	final BaseActivity owner;

	BackHomeReceiver(BaseActivity entityUnit) {
		this.owner = entityUnit;
	}
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// getAction() may be null, which throws here.
		if (!action.equals("com.tubiao.chemi.BackHome"))
			this.owner.finish();
	}
}
