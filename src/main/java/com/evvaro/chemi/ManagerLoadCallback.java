/*
 * When the loading task finishes, replaces the activity's members with the task's list and sends
 * message 0 so that it is redrawn.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;

class ManagerLoadCallback implements InflateListener {
	final GroupMemberManagerActivity activity;

	ManagerLoadCallback(GroupMemberManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {
		activity.members = activity.loadTask.getMemberList();
		activity.handler.sendEmptyMessage(0);
	}
}
