/*
 * Opens NiuyuDetailActivity for the item the current thread refers to, passing its info id, title,
 * preview path and remark count as extras.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;

/********************************************
 * <h3>日志标题：点击帖子信息跳转到帖子详情</h3>
 * 
 ********************************************/
class CreatorDetailClickListener implements View.OnClickListener {

	final TeadeDetailsActivity activity;

	CreatorDetailClickListener(TeadeDetailsActivity teadeDetailsActivity) {
		this.activity = teadeDetailsActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, NiuyuDetailActivity.class);
		intent.putExtra("infoId", activity.thread.getInfoId());
		intent.putExtra("infoTitle", activity.thread.getInfoTitle());
		intent.putExtra("previewFullPath",
				activity.thread.getInfoPreviewFullPath());
		intent.putExtra("remark", activity.thread.getRemarkCount());
		// Appending an empty string turns the creator id into a String, so this extra holds text;
		// InfoDetailClickListener sends the literal "0" under the same key instead.
		intent.putExtra("accountId", activity.thread.getCreatorId() + "");
		activity.startActivity(intent);
	}

}
