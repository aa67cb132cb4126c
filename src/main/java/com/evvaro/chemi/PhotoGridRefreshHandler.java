/*
 * Handler that turns message 1 into notifyDataSetChanged on its adapter; every message, 1
 * included, is then passed on to the base Handler.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;
import android.widget.BaseAdapter;

/**
 * Message 1 from PhotoGridLoadRunnable redraws the photo grid on the main thread.
 */
class PhotoGridRefreshHandler extends Handler {
	final BaseAdapter adapter;

	PhotoGridRefreshHandler(BaseAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			adapter.notifyDataSetChanged();
			break;
		}
		super.handleMessage(msg);
	}
}
