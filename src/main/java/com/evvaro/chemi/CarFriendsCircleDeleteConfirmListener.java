/*
 * Positive button of the delete confirmation dialog. It starts a DeleteThreadTask for the current
 * thread's id and stores it in deleteTask, from which CarFriendsCircleDeleteCallback reads the
 * result.
 */
package com.evvaro.chemi;

import android.content.DialogInterface;

import com.evvaro.chemi.task.DeleteThreadTask;

class CarFriendsCircleDeleteConfirmListener implements
		DialogInterface.OnClickListener {

	final CarFriendsCircleDetailActivity activity;

	CarFriendsCircleDeleteConfirmListener(CarFriendsCircleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.deleteTask = new DeleteThreadTask(
				new CarFriendsCircleDeleteCallback(CarFriendsCircleDeleteConfirmListener.this),
								activity.thread.getId());
		activity.deleteTask.execute();

	}

}
