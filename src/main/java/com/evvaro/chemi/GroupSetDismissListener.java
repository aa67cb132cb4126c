/*
 * Dialog button handler that only closes the dialog; the group-settings activity it holds is left
 * untouched.
 */
package com.evvaro.chemi;

import android.content.DialogInterface;

class GroupSetDismissListener implements android.content.DialogInterface.OnClickListener {
    final CarFriendsGroupSet activity;

    GroupSetDismissListener(CarFriendsGroupSet activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
