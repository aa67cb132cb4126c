/*
 * Opens NiuyuDetailActivity for the item a feed thread refers to, passing its info id, title,
 * preview path and remark count, with accountId fixed to the string "0"; NiuyuDetailLinkListener
 * sends the same extras.
 */
package com.evvaro.chemi.adapter;

import android.content.Intent;
import android.view.View;

import com.evvaro.chemi.NiuyuDetailActivity;
import com.evvaro.chemi.entity.IndividualThreadVO;

class NiuyuDetailClickListener implements View.OnClickListener {

	final IndividualThreadVO thread;
	final IndividualThreadAdapter3 owner;

	NiuyuDetailClickListener(IndividualThreadAdapter3 owner,
			IndividualThreadVO thread) {
		this.owner = owner;
		this.thread = thread;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent();
		intent.setClass(owner.activity, NiuyuDetailActivity.class);
		intent.putExtra("infoId", thread.getInfoId());
		intent.putExtra("infoTitle", thread.getInfoTitle());
		intent.putExtra("previewFullPath", thread.getInfoPreviewFullPath());
		intent.putExtra("remark", thread.getRemarkCount());
		intent.putExtra("accountId", "0");
		owner.activity.startActivity(intent);
	}

}
