/*
 * Copies the member task's three lists onto the activity: members, owners into memberList, and
 * admins. It then sends message 0 so that the handler merges and shows them.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;

class MemberListLoadCallback implements InflateListener {
	final GroupMemberListActivity activity;

	MemberListLoadCallback(GroupMemberListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {
		activity.allMembers = activity.memberTask.getMemberList();
		activity.memberList = activity.memberTask.getOwnerList();
		activity.adminMembers = activity.memberTask.getAdminList();
		activity.handler.sendEmptyMessage(0);
	}
}
