/*
 * Opens the repost screen for one thread. Unlike the comment listener, it passes only the thread
 * id, not the whole thread object.
 */
package com.evvaro.chemi.adapter;

import android.content.Intent;
import android.view.View;

import com.evvaro.chemi.ZhuanFaActivity;
import com.evvaro.chemi.entity.IndividualThreadVO;

class ForwardClickListener implements View.OnClickListener {
	final IndividualThreadAdapter2 adapter;
	final IndividualThreadVO thread;
	
	ForwardClickListener(IndividualThreadAdapter2 adapter, IndividualThreadVO thread){
		this.adapter = adapter;
		this.thread = thread;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(adapter.activity, ZhuanFaActivity.class);
		intent.putExtra("id", thread.getId());
		adapter.activity.startActivityForResult(intent,10011);
	}
}
