/*
 * Opens the comment screen for one thread. It passes the whole thread object as the "info" extra
 * and uses request code 10011.
 */
package com.evvaro.chemi.adapter;

import android.content.Intent;
import android.view.View;

import com.evvaro.chemi.PingLunActivity;
import com.evvaro.chemi.entity.IndividualThreadVO;

class CommentClickListener2 implements View.OnClickListener {
	
	final IndividualThreadAdapter2 adapter;
	final IndividualThreadVO thread;
	
	CommentClickListener2(IndividualThreadAdapter2 adapter, IndividualThreadVO thread){
		this.adapter = adapter;
		this.thread = thread;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(adapter.activity, PingLunActivity.class);
		intent.putExtra("info", thread);
		// The same request code, 10011, is used by ForwardClickListener, so the activity's result
		// handler cannot tell the two screens apart by code alone.
		adapter.activity.startActivityForResult(intent,10011);
	}
}
