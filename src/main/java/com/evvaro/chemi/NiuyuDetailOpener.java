/*
 * Opens NiuyuDetailActivity with the same info extras as NiuyuDetailClickListener, except that
 * accountId is always the string "0".
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;

class NiuyuDetailOpener implements View.OnClickListener {
	final PictorialDetailsActivity activity;
	
	NiuyuDetailOpener(PictorialDetailsActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View view) {
		// Reads threadInfo, so it expects the detail load to have set it before a click.
		Intent intent = new Intent();
		intent.setClass(activity, NiuyuDetailActivity.class);
		intent.putExtra("infoId", activity.threadInfo.getInfoId());
		intent.putExtra("infoTitle", activity.threadInfo.getInfoTitle());
		intent.putExtra("previewFullPath", activity.threadInfo.getInfoPreviewFullPath());
		intent.putExtra("remark",activity.threadInfo.getRemarkCount());
		intent.putExtra("accountId", "0");
		activity.startActivity(intent);
	}
}
