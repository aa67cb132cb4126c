/*
 * Opens NiuyuDetailActivity for the info linked to the current thread. It passes the info's id,
 * title, preview path, remark count and the creator id. NiuyuDetailOpener passes "0" for accountId
 * instead.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;

class NiuyuDetailClickListener implements View.OnClickListener {
	final PictorialDetailsActivity activity;
	
	NiuyuDetailClickListener(PictorialDetailsActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, NiuyuDetailActivity.class);
		intent.putExtra("infoId", activity.threadInfo.getInfoId());
		intent.putExtra("infoTitle", activity.threadInfo.getInfoTitle());
		intent.putExtra("previewFullPath", activity.threadInfo.getInfoPreviewFullPath());
		intent.putExtra("remark",activity.threadInfo.getRemarkCount());
		// Concatenating with "" sends the id as a String extra.
		intent.putExtra("accountId", activity.threadInfo.getCreatorId() + "");
		activity.startActivity(intent);
	}
}
