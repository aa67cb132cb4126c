/*
 * Opens NiuyuDetailActivity with the same info extras as the Niuyu click listener, but sets
 * accountId to the thread creator's id.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;

class CarFriendsCircleOwnerClickListener implements View.OnClickListener {

	final CarFriendsCircleDetailActivity activity; 

	CarFriendsCircleOwnerClickListener(CarFriendsCircleDetailActivity activity) {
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
		// Appending an empty string turns the creator id into a String (42 becomes "42"), the same
		// extra type as the "0" sent by the Niuyu listener.
		intent.putExtra("accountId", activity.thread.getCreatorId()+"");
		activity.startActivity(intent);

	}

}
