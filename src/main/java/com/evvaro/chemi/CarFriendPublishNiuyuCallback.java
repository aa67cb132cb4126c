/*
 * Takes the Niuyu stored under the "info" key of niuyuTask's response, copies its preview path and
 * title into the activity, and then messages the handler to display them.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.entity.ResponseData;

class CarFriendPublishNiuyuCallback implements InflateListener {

	final CarFriendPublishedActivity activity;

	CarFriendPublishNiuyuCallback(CarFriendPublishedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {
		ResponseData responseData = activity.niuyuTask.getResponse();
		if (responseData != null) {

			Niuyu niuyu = (Niuyu) responseData.get("info");
			activity.previewPath = niuyu.getPreviewFullPath();
			activity.infoTitle = niuyu.getTitle();

			// The message is sent only after both fields are assigned, because the handler reads
			// them.
			activity.handler.sendEmptyMessage(0);

		}

	}
}
