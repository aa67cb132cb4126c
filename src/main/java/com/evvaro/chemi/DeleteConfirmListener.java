/*
 * Responds to the delete confirmation dialog by starting a DeleteThreadTask for the current
 * thread's id and storing it in activity.deleteTask, where DeleteResultCallback later reads its
 * result.
 */
package com.evvaro.chemi;

import android.content.DialogInterface;

import com.evvaro.chemi.task.DeleteThreadTask;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

	final TeadeDetailsActivity activity;

	DeleteConfirmListener(TeadeDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 删除动态
		activity.deleteTask = new DeleteThreadTask(new DeleteResultCallback(this),
				activity.thread.getId());
		activity.deleteTask.execute();
	}
}
