/*
 * Opens NiuyuDetailActivity for one pager item, carrying the item's id, title, preview path,
 * remark and account id as intent extras. It reads the activity from the owning NiuyuPagerAdapter
 * at click time.
 */
package com.evvaro.chemi.adapter;

import android.content.Intent;
import android.view.View;

import com.evvaro.chemi.NiuyuDetailActivity;

class NiuyuItemClickListener implements View.OnClickListener {

	private final String infoId;
	private final String infoTitle;
	private final String previewPath;
	private final String remark;
	private final String accountId;

	private final NiuyuPagerAdapter adapter;

	NiuyuItemClickListener(NiuyuPagerAdapter adapter, String infoId,
			String infoTitle, String previewPath, String remark,
			String accountId) {
		this.adapter = adapter;
		this.infoId = infoId;
		this.infoTitle = infoTitle;
		this.previewPath = previewPath;
		this.remark = remark;
		this.accountId = accountId;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(adapter.activity, NiuyuDetailActivity.class);
		// infoId must be a decimal integer string; null or any other text makes Integer.valueOf
		// throw when the page is clicked.
		intent.putExtra("infoId", Integer.valueOf(infoId));
		intent.putExtra("infoTitle", infoTitle);
		intent.putExtra("previewFullPath", previewPath);
		intent.putExtra("remark", remark);
		intent.putExtra("accountId", accountId);
		adapter.activity.startActivity(intent);
	}
}
