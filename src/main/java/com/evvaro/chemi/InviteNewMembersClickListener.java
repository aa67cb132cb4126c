/*
 * Sends the invitation for the selected members through the activity when the bound view is
 * clicked.
 */
package com.evvaro.chemi;

import android.view.View;

class InviteNewMembersClickListener implements View.OnClickListener {
    final InviteNewMembersActivity activity;
    InviteNewMembersClickListener(InviteNewMembersActivity inviteNewMembersActivity) {
        this.activity = inviteNewMembersActivity;
    }

    @Override
    public void onClick(View v) {
        activity.inviteSelectedMembers();
    }
}
