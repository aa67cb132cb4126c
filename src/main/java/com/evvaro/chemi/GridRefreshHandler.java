/*
 * Handles messages on the looper of the thread that built the adapter; on message 1 it makes the
 * upload activity's photo grid redraw.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

class GridRefreshHandler extends Handler {
	
	final UploadPhotoGridAdapter adapter;

	GridRefreshHandler(UploadPhotoGridAdapter adapter) {
		this.adapter = adapter;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			adapter.activity.photoAdapter.notifyDataSetChanged();
			break;
		}
		super.handleMessage(msg);
	}
}
