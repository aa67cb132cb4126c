/*
 * Dialog button handler that starts a DeleteThreadTask for the current thread's id. The task is
 * stored on the activity so DeleteCallback can read its result.
 */
package com.evvaro.chemi;

import android.content.DialogInterface;

import com.evvaro.chemi.task.DeleteThreadTask;

class DeleteClickListener implements DialogInterface.OnClickListener {
	final PictorialDetailsActivity activity;
	
	DeleteClickListener(PictorialDetailsActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.deleteTask = new DeleteThreadTask(new DeleteCallback(this),
				activity.threadInfo.getId());
		activity.deleteTask.execute();
	}
}
