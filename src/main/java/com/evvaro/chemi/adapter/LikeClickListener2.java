/*
 * Keeps the thread and row holder that were bound when the view was set up, and toggles that
 * thread's like state when the view is clicked.
 */
package com.evvaro.chemi.adapter;

import android.view.View;

import com.evvaro.chemi.entity.IndividualThreadVO;

class LikeClickListener2 implements View.OnClickListener {
	final IndividualThreadAdapter2 adapter;
	final ThreadViewHolder3 holder;
	final IndividualThreadVO thread;
	
	LikeClickListener2(IndividualThreadAdapter2 adapter, ThreadViewHolder3 holder, IndividualThreadVO thread){
		this.adapter = adapter;
		this.holder = holder;
		this.thread = thread;
	}

	@Override
	public void onClick(View v) {
		// Whether this likes or unlikes is decided inside toggleLike from the thread's current
		// isLike value.
		adapter.toggleLike(holder, thread);	
	}
}
