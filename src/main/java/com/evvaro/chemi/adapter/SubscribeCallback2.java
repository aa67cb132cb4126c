/*
 * Handles the end of a subscribe request from NiurenRankAdapter. It reads the result back from the
 * adapter's subscribeTask field, shows a toast, sets the item's follow flag and refreshes the
 * list.
 */
package com.evvaro.chemi.adapter;

import android.content.Intent;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

class SubscribeCallback2 implements InflateListener {

	final NiurenRankAdapter adapter;
	final int position;
	


	SubscribeCallback2(NiurenRankAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	/**
	 * 订阅牛人的回调
	 */
	@Override
	public void doInflate() {
		ResponseData responseData = adapter.subscribeTask
				.getResult();
		// With a null response nothing happens: no toast is shown, the flag is unchanged and the
		// list is not refreshed.
		if (responseData != null) {
			// Code 1 is success: the flag becomes 1 and the subscribedInfo broadcast is sent.
			if (responseData.getCode() == 1) {
				CustomToast.showToastMessage(
						adapter.context, "订阅成功!");
				adapter.niurens.get(position).setIsAttention(
						1);
				Intent intent = new Intent();
				intent.setAction("com.evvaro.chemi.subscribedInfo");
				adapter.context
						.sendBroadcast(intent);
			} else {
				// Any other code shows the failure toast and sets the flag back to 0.
				CustomToast.showToastMessage(
						adapter.context, "订阅失败!");
				adapter.niurens.get(position).setIsAttention(
						0);
			}
			// Redraws the rows, so the button text and background follow the new flag.
			adapter.notifyDataSetChanged();
		}
	
	}
}
