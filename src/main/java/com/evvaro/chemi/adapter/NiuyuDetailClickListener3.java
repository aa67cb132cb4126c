/*
 * Opens the detail screen for one info item, passing on the values this listener was built with.
 */
package com.evvaro.chemi.adapter;

import android.content.Intent;
import android.view.View;

import com.evvaro.chemi.NiuyuDetailActivity;

class NiuyuDetailClickListener3 implements View.OnClickListener {
	final NiurenPagerAdapter adapter;
	final String infoId;
	final String infoTitle;
	final String previewFullPath;
	final String remark;
	final String accountId;

	NiuyuDetailClickListener3(NiurenPagerAdapter adapter, String infoId, String infoTitle, String previewFullPath, String remark, String accountId) {
		this.adapter = adapter;
		this.infoId = infoId;
		this.infoTitle = infoTitle;
		this.previewFullPath = previewFullPath;
		this.remark = remark;
		this.accountId = accountId;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, NiuyuDetailActivity.class);
		// infoId must be a numeric string: Integer.valueOf throws NumberFormatException otherwise,
		// and the id is sent as an Integer extra. Unlike the thread listeners, this starts the
		// screen without asking for a result.
		intent.putExtra("infoId", Integer.valueOf(infoId));
		intent.putExtra("infoTitle", infoTitle);
		intent.putExtra("previewFullPath", previewFullPath);
		intent.putExtra("remark", remark);
		intent.putExtra("accountId", accountId);
		adapter.activity.startActivity(intent);
	}
}
