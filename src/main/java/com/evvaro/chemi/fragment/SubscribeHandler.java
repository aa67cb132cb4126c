/*
 * Redraws CarSubscribeFragment's grids on the handler's thread: message 0 refreshes the brand
 * adapter, message 1 the series adapter, and other codes do nothing.
 */
package com.evvaro.chemi.fragment;

import android.os.Handler;
import android.os.Message;

class SubscribeHandler extends Handler {

	final CarSubscribeFragment fragment;

	SubscribeHandler(CarSubscribeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			fragment.brandAdapter.notifyDataSetChanged();
			break;
		case 1:
			fragment.seriesAdapter.notifyDataSetChanged();
			break;
		}
		super.handleMessage(msg);
	}
}
