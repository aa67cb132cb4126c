/*
 * Starts ZhuanFaActivity for a thread with its id under "id" and the owner's mode under "type",
 * using request code 2 so the owner's activity gets the result; unlike the comment listener it
 * sends only the id, not the whole thread.
 */
package com.evvaro.chemi.adapter;

import android.content.Intent;
import android.view.View;

import com.evvaro.chemi.ZhuanFaActivity;
import com.evvaro.chemi.entity.IndividualThreadVO;

class ForwardActivityClickListener implements View.OnClickListener{

	private final IndividualThreadVO thread;
	private final IndividualThreadAdapter3 owner;
	
	ForwardActivityClickListener(IndividualThreadAdapter3 owner, IndividualThreadVO thread){
		this.owner = owner;
		this.thread = thread;
	}
	
	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent();
		intent.setClass(owner.activity, ZhuanFaActivity.class);
		intent.putExtra("id", thread.getId());
		intent.putExtra("type", owner.mode);
		owner.activity.startActivityForResult(intent, 2);
	}

}
