/*
 * Handles messages for the join-group management screen: a message with what 0 rebuilds the member
 * grid from the activity's fields, and any other value is ignored.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.adapter.IndividualGridAdapter;

/********************************************
 * <h3>日志标题：申请加入群组Handler</h3>
 * 
 ********************************************/
class ApplyJoinGroupHandler extends Handler {
	final ApplyJoinGroupManagerActivity activity;

	ApplyJoinGroupHandler(ApplyJoinGroupManagerActivity applyJoinGroupManagerActivity) {
		this.activity = applyJoinGroupManagerActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// A new adapter is built on each message, so the grid shows whatever members and
			// roomId hold at the moment the message is handled.
			activity.memberAdapter = new IndividualGridAdapter(activity, activity.members, activity.roomId);
			activity.memberListView.setAdapter(activity.memberAdapter);
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
