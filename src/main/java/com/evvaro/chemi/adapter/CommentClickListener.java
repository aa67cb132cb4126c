/*
 * Opens PingLunActivity for one feed thread, passing the whole thread under "info" and starting it
 * for a result with request code 3, so the owner's activity receives the outcome in its
 * onActivityResult.
 */
package com.evvaro.chemi.adapter;

import android.content.Intent;
import android.view.View;

import com.evvaro.chemi.PingLunActivity;
import com.evvaro.chemi.entity.IndividualThreadVO;

class CommentClickListener implements View.OnClickListener{

	private final IndividualThreadVO thread;
	private final IndividualThreadAdapter3 owner;
	
	CommentClickListener(IndividualThreadAdapter3 owner, IndividualThreadVO thread){
		this.owner = owner;
		this.thread = thread;
	}
	
	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent();
		intent.setClass(owner.activity, PingLunActivity.class);
		intent.putExtra("info", thread);
		owner.activity.startActivityForResult(intent, 3);
	}

}
