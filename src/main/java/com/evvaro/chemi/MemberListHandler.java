/*
 * Runs on the queue of the thread that created it, which is the activity's main thread, so the
 * list views are only touched there. The adapter is created on the first non-empty redraw and
 * reused afterwards.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvaro.chemi.adapter.IndividualSelectAdapter;

import java.util.Collections;

/**
 * Message 0 (after a load or a filter): gives the shown members their index letters, sorts them
 * and binds them to the selectable list.
 */
class MemberListHandler extends Handler {
	final YaoQingNewMemberActivity activity;

	MemberListHandler(YaoQingNewMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// With no members to show, only an existing adapter is updated, so its rows empty out.
			// Before the first adapter exists, nothing is bound.
			if (activity.displayedMembers != null && activity.displayedMembers.size() > 0) {
				activity.emptyView.setVisibility(View.GONE);
				// The list returned by buildSortedList replaces displayedMembers before sorting,
				// and the sort then works on that returned list.
				activity.displayedMembers = activity.buildSortedList(activity.displayedMembers);
				Collections.sort(activity.displayedMembers, new MemberSortComparator(this));
				// The adapter must hold displayedMembers itself: sendInvitation reads the ticked
				// positions from that list.
				if (activity.adapter == null) {
					activity.adapter = new IndividualSelectAdapter(activity,
							activity.displayedMembers);
					activity.adapter.setItemListener(new InviteMemberSelectListener(activity));
					activity.listView.setAdapter(activity.adapter);
				} else {
					activity.adapter.setData(activity.displayedMembers);
				}
			} else if (activity.adapter != null) {
				activity.adapter.setData(activity.displayedMembers);
			}
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
