/*
 * Confirm-button handler that starts a DeleteThreadTask for the chosen thread and stores it in the
 * adapter's deleteTask field.
 */
package com.evvaro.chemi.adapter;

import android.content.DialogInterface;

import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.task.DeleteThreadTask;

class DeleteConfirmListener2 implements
		android.content.DialogInterface.OnClickListener {
	final IndividualThreadAdapter3 adapter;
	final int pos;
	final IndividualThreadVO thread;

	DeleteConfirmListener2(IndividualThreadAdapter3 adapter, int pos,
			IndividualThreadVO thread) {
		this.adapter = adapter;
		this.pos = pos;
		this.thread = thread;
	}

	@Override
	public void onClick(DialogInterface dialog1, int which) {
		// The task is assigned before execute() because the callback reads its result back through
		// this field.
		adapter.deleteTask = new DeleteThreadTask(new DeleteResultCallback(this), thread.getId());
		adapter.deleteTask.execute();
	}
}
