/*
 * Reports the result of subscribeTask. Response code 1 shows a subscription-succeeded toast, while
 * any other code or a null result shows nothing.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

class SubscribeResultCallback implements InflateListener {
	final CarSubscribeFragment owner;
	SubscribeResultCallback(CarSubscribeFragment outer) {
		this.owner = outer;
	}
	@Override
	public void doInflate() {
		ResponseData data = owner.subscribeTask.getResult();
		if(data != null) {
			if(data.getCode() == 1) {
				CustomToast.showToast(owner.getActivity(), "订阅成功");
			}
		}
	}
}
