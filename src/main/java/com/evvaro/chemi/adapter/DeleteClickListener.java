/*
 * Records the row position and thread that were bound when the view was set up. On a click it asks
 * the adapter to show the delete confirmation dialog for that thread.
 */
package com.evvaro.chemi.adapter;

import android.view.View;

import com.evvaro.chemi.entity.IndividualThreadVO;

class DeleteClickListener implements View.OnClickListener {
	final IndividualThreadAdapter2 adapter;
	final int position;
	final IndividualThreadVO thread; 
	
	DeleteClickListener(IndividualThreadAdapter2 adapter, int position, IndividualThreadVO thread){
		this.adapter = adapter;
		this.position = position;
		this.thread = thread;
	}
	
	@Override
	public void onClick(View v) {
		adapter.showDeleteDialog(position, thread);
	}
}
