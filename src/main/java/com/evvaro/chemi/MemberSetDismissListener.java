/*
 * Dialog button listener used with OfficalMemberSetActivity that only dismisses the dialog.
 */
package com.evvaro.chemi;

import android.content.DialogInterface;

class MemberSetDismissListener implements DialogInterface.OnClickListener {
    final OfficalMemberSetActivity activity;

    MemberSetDismissListener(OfficalMemberSetActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
