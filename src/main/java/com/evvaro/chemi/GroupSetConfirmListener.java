/*
 * Dialog button handler that calls exitRoom on the group-settings activity, whichever button value
 * arrives.
 */
package com.evvaro.chemi;

import android.content.DialogInterface;

class GroupSetConfirmListener implements android.content.DialogInterface.OnClickListener {
    final CarFriendsGroupSet activity;

    GroupSetConfirmListener(CarFriendsGroupSet activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.exitRoom();
    }
}
