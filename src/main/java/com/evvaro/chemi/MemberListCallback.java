/*
 * Copies the load task's result into the invite screen's list state, updates the empty view and
 * triggers the redraw.
 */
package com.evvaro.chemi;

import android.view.View;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.IndividualVO;

import java.util.List;

/**
 * Takes the friends that can still be invited from the load task and asks the handler to show
 * them.
 */
class MemberListCallback implements InflateListener {
	final YaoQingNewMemberActivity activity;

	MemberListCallback(YaoQingNewMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {
		List<IndividualVO> members = activity.loadTask.getNewMembers();
		// Cleared first so a reload replaces the previous members rather than adding to them. A
		// null result leaves the list empty.
		activity.allMembers.clear();
		if (members != null) {
			activity.allMembers.addAll(members);
		}
		// displayedMembers becomes the same list object as allMembers, which is the unfiltered
		// view.
		activity.displayedMembers = activity.allMembers;
		if (activity.allMembers.size() > 0) {
			activity.emptyView.setVisibility(View.GONE);
		} else {
			activity.emptyView.setVisibility(View.VISIBLE);
			activity.emptyView.setText(activity.getResources().getString(
					R.string.memberlist_search_noresault));
		}
		activity.handler.sendEmptyMessage(0);
	}
}
