/*
 * Opens NiuyuDetailActivity for the info item linked to the current thread. It passes the item's
 * id, title, preview path and remark count, plus the fixed accountId "0".
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;

class CarFriendsCircleNiuyuClickListener implements View.OnClickListener {

	final CarFriendsCircleDetailActivity activity;

	CarFriendsCircleNiuyuClickListener(CarFriendsCircleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity,
				NiuyuDetailActivity.class);
		intent.putExtra("infoId", activity.thread.getInfoId());
		intent.putExtra("infoTitle", activity.thread.getInfoTitle());
		intent.putExtra("previewFullPath",
				activity.thread.getInfoPreviewFullPath());
		intent.putExtra("remark", activity.thread.getRemarkCount());
		// The owner click listener passes the creator's id here; this listener always sends "0".
		intent.putExtra("accountId", "0");
		activity.startActivity(intent);

	}

}
