/*
 * Redraws the activity's photo grid when the image loader posts a what 1 message; other messages
 * only reach Handler's default handling.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
	final PhotoGridAdapter2 adapter;
	
	RefreshHandler(PhotoGridAdapter2 adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			adapter.activity.photoAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
