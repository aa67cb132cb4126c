/*
 * Login callback that, on doInflate, broadcasts the action reloadMessages through the application
 * instance.
 */
package com.evvaro.chemi.app;

import android.content.Intent;

import com.evvaro.chemi.callback.InflateListener;

final class ReloadMessagesCallback implements InflateListener {
	@Override
	public void doInflate() {
		Intent intent =new Intent();
		intent.setAction("reloadMessages");
		MyApplication.getInstance().sendBroadcast(intent);
	}
}
