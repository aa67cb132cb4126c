/*
 * After the member-info request finishes, stores the result as the activity's room and shows its
 * nickname in the name field. room is overwritten even with null, but a null room or empty nick
 * leaves the field unchanged.
 */
package com.evvaro.chemi;

import android.text.TextUtils;

import com.evvaro.chemi.callback.InflateListener;

class GroupSetNickCallback implements InflateListener {
    final CarFriendsGroupSet activity;

    GroupSetNickCallback(CarFriendsGroupSet activity) {
        this.activity = activity;
    }

    @Override
    public void doInflate() {
        this.activity.room = this.activity.memberInfoTask.getMemberInfo();
        if (this.activity.room != null
                && !TextUtils.isEmpty(this.activity.room.getNick()))
            this.activity.nameText.setText(this.activity.room
                    .getNick() + "");
    }
}
