/*
 * On any message, loads the image at previewPath into previewImage, with a default drawable as
 * fallback, and shows infoTitle. Both fields must already be set when the message arrives.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.entity.cache.CacheNiurenNiuyuManager;

class CarFriendPublishHandler extends Handler {

	final CarFriendPublishedActivity activity;

	CarFriendPublishHandler(CarFriendPublishedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		CacheNiurenNiuyuManager.getInstance().showNiuyuBitmap(
				activity.previewImage, activity.previewPath, R.drawable.im_defualt_image);
		activity.titleText.setText(activity.infoTitle);

	}

}
