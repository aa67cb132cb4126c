/*
 * Handles the result of leaving a group in OfficalMemberSetActivity. A code of 1 shows the server
 * message, deletes the room's cached chat messages and notices, and then leaves the screen. Any
 * other code only shows the message.
 */
package com.evvaro.chemi;

import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.entity.cache.CacheGroupChatManager;
import com.evvaro.chemi.entity.cache.CacheNoticeManager;

class MemberSetDeleteCallback implements InflateListener {
    final OfficalMemberSetActivity activity;

    MemberSetDeleteCallback(OfficalMemberSetActivity activity) {
        this.activity = activity;
    }

    public void doInflate() {
        ResponseData result = activity.quitTask.getResult();

        // A null result does nothing at all, not even a toast.
        if (result != null) {
            if (result.getCode() == 1) {
                Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
                // The room id is turned into text by appending an empty string, because both cache
                // managers take the id as a string.
                CacheGroupChatManager.getInstance().deleteAllMessage(
                        activity.room.getRoomId() + "");
                CacheNoticeManager.getInstance().deleteAllMessageByRoomId(
                        activity.room.getRoomId() + "");
                activity.onBackPressed();
            } else {
                Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
