/*
 * Stores the member info fetched by the task in the activity's currentOwner and shows its nickname
 * in the owner name view. If the info is missing or the nickname is empty, the view keeps its
 * earlier text.
 */
package com.evvaro.chemi;

import android.text.TextUtils;

import com.evvaro.chemi.callback.InflateListener;

class MemberSetInfoLoader implements InflateListener {
    final OfficalMemberSetActivity activity;

    MemberSetInfoLoader(OfficalMemberSetActivity activity) {
        this.activity = activity;
    }

    public void doInflate() {
        activity.currentOwner = activity.memberInfoTask.getMemberInfo();

        if (activity.currentOwner != null && !TextUtils.isEmpty(activity.currentOwner.getNick())) {
            activity.ownerNameView.setText(""
                    + activity.currentOwner.getNick());
        }
    }
}
