/*
 * Opens OfficalGroupDetailInfoActivity for the current group, passing the activity's groupRoom as
 * the groupRoomApi1VO extra.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;

class GroupDetailClickListener implements View.OnClickListener {
    final OfficalGroupChatActivity activity;

    GroupDetailClickListener(OfficalGroupChatActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity, OfficalGroupDetailInfoActivity.class);
        // The flag is set on the shared groupRoom object before it goes into the intent, so the
        // extra carries the change.
        activity.groupRoom.setIsNumber(1);
        intent.putExtra("groupRoomApi1VO", activity.groupRoom);
        activity.startActivity(intent);
    }
}
