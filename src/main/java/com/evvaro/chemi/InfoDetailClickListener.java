/*
 * Opens NiuyuDetailActivity for the info item the current thread refers to, carrying its id,
 * title, preview path and remark count.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;

class InfoDetailClickListener implements View.OnClickListener{

	final TeadeDetailsActivity activity;
	
	InfoDetailClickListener(TeadeDetailsActivity teadeDetailsActivity) {
		this.activity = teadeDetailsActivity;
	}

	@Override
	public void onClick(View v) {
		// 点击帖子信息跳转到帖子详情
		Intent intent = new Intent();
		intent.setClass(activity, NiuyuDetailActivity.class);
		intent.putExtra("infoId", activity.thread.getInfoId());
		intent.putExtra("infoTitle", activity.thread.getInfoTitle());
		intent.putExtra("previewFullPath",
				activity.thread.getInfoPreviewFullPath());
		intent.putExtra("remark", activity.thread.getRemarkCount());
		// Unlike CreatorDetailClickListener, which sends the creator id, this listener passes the
		// literal "0" as accountId.
		intent.putExtra("accountId", "0");
		activity.startActivity(intent);
	}

}
