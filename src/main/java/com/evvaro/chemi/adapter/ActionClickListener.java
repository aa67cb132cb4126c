/*
 * Forwards a tap on a feed row's action control to the owner adapter's showDeleteDialog, passing
 * the position and thread captured when the listener was built.
 */
package com.evvaro.chemi.adapter;

import android.view.View;

import com.evvaro.chemi.entity.IndividualThreadVO;

class ActionClickListener implements android.view.View.OnClickListener{

	private final IndividualThreadVO thread;
	private final int position;
	private final IndividualThreadAdapter3 owner;
	
	ActionClickListener(IndividualThreadAdapter3 owner, int position, IndividualThreadVO thread){
		this.owner = owner;
		this.position = position;
		this.thread = thread;
	}
	
	@Override
	public void onClick(View arg0) {
		owner.showDeleteDialog(position, thread);
	}

}
