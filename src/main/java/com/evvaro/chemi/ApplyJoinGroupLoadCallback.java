/*
 * When loading finishes, copies the task's member list into the activity's members field, then
 * sends message 0 to the activity's handler.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;

class ApplyJoinGroupLoadCallback implements InflateListener {
	
	final ApplyJoinGroupManagerActivity activity;

	ApplyJoinGroupLoadCallback(ApplyJoinGroupManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {
		activity.members = activity.memberTask.getMemberList();
		activity.handler.sendEmptyMessage(0);
	}
}
