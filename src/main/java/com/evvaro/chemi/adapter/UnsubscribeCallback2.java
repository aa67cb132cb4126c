/*
 * Handles the end of an unsubscribe request from NiurenRankAdapter. It reads the result back from
 * the adapter's unsubscribeTask field; on success it shows a toast, clears the item's follow flag,
 * sends the subscribedInfo broadcast and refreshes the list.
 */
package com.evvaro.chemi.adapter;

import android.content.Intent;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

class UnsubscribeCallback2 implements InflateListener {

	final NiurenRankAdapter adapter;
	final int position;

	UnsubscribeCallback2(NiurenRankAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	/**
	 * 取消订阅的回调
	 */
	@Override
	public void doInflate() {
		ResponseData responseData = adapter.unsubscribeTask
				.getResult();
		// Only a non-null response with code 1 passes this check; any other response leaves the
		// item and the list untouched and shows no toast.
		if (responseData != null && responseData.getCode() == 1) {
			if (responseData.getCode() == 1) {
				CustomToast.showToastMessage(
						adapter.context, "取消订阅成功!");
				// Setting 0 makes the row show the subscribe button again after the refresh below.
				adapter.niurens.get(position).setIsAttention(
						0);
				Intent intent = new Intent();
				intent.setAction("com.evvaro.chemi.subscribedInfo");
				adapter.context
						.sendBroadcast(intent);
			} else {
				CustomToast.showToastMessage(
						adapter.context, "取消订阅失败!");
				adapter.niurens.get(position).setIsAttention(
						1);
			}
			// Redraws the rows, so the changed flag shows up on the button.
			adapter.notifyDataSetChanged();
		}
	}
}
