/*
 * Starts NiuyuDetailActivity with the thread's info id, title, preview path and remark count plus
 * accountId "0", the same extras NiuyuDetailClickListener sends, so either listener can be
 * attached to a view that should open the referenced item.
 */
package com.evvaro.chemi.adapter;

import android.content.Intent;
import android.view.View;

import com.evvaro.chemi.NiuyuDetailActivity;
import com.evvaro.chemi.entity.IndividualThreadVO;

class NiuyuDetailLinkListener implements View.OnClickListener{

	private final IndividualThreadVO thread;
	private final IndividualThreadAdapter3 owner;
	
	NiuyuDetailLinkListener(IndividualThreadAdapter3 owner, IndividualThreadVO thread){
		this.owner = owner;
		this.thread = thread;
	}
	
	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent();
		intent.setClass(owner.activity,NiuyuDetailActivity.class);
		intent.putExtra("infoId", thread.getInfoId());
		intent.putExtra("infoTitle", thread.getInfoTitle());
		intent.putExtra("previewFullPath", thread.getInfoPreviewFullPath());
		intent.putExtra("remark", thread.getRemarkCount());
		intent.putExtra("accountId", "0");
		owner.activity.startActivity(intent);
	}

}
