/*
 * Adapts the selectable list's row callback to the invite screen's own item-click handling.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.adapter.ItemSelectListener;

/**
 * A tapped row of the invite list (the row, not its check box) opens that friend's profile, as
 * the screen's own item click does.
 */
class InviteMemberSelectListener implements ItemSelectListener {
	final YaoQingNewMemberActivity activity;

	InviteMemberSelectListener(YaoQingNewMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int index) {
		// Passes a null view and parent, and the index as both position and id, so only the
		// position carries meaning here.
		activity.onItemClick(null, null, index, index);
	}
}
