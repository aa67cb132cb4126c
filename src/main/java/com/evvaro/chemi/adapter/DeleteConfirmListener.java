/*
 * Starts the server-side delete once the user confirms in the dialog.
 */
package com.evvaro.chemi.adapter;

import android.content.DialogInterface;

import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.task.DeleteThreadTask;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final IndividualThreadAdapter2 adapter;
	final int position;
	final IndividualThreadVO thread;
	
	DeleteConfirmListener(IndividualThreadAdapter2 adapter, int position, IndividualThreadVO thread){
		this.adapter = adapter;
		this.position = position;
		this.thread = thread;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The task is stored on the adapter because DeleteCallback2 reads its result from
		// adapter.deleteTask. Confirming again replaces the stored task before the earlier one has
		// reported back.
		adapter.deleteTask = new DeleteThreadTask(new DeleteCallback2(this), thread.getId());
		adapter.deleteTask.execute();
	}
}
