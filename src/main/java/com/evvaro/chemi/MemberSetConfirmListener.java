package com.evvaro.chemi;

import android.content.DialogInterface;

/**
 * Confirm button of the dialog; runs quitRoom on the activity.
 */
class MemberSetConfirmListener implements DialogInterface.OnClickListener {
    final OfficalMemberSetActivity activity;

    MemberSetConfirmListener(OfficalMemberSetActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.quitRoom();
    }
}
