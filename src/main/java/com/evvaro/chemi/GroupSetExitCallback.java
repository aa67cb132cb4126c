/*
 * Handles the reply to the quit-group request. On code 1 it toasts the server message, deletes the
 * cached group chat messages and notices for roomId, sets result code 2 and closes the screen. Any
 * other code only toasts, and a null response is only logged.
 */
package com.evvaro.chemi;

import android.util.Log;
import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.entity.cache.CacheGroupChatManager;
import com.evvaro.chemi.entity.cache.CacheNoticeManager;

class GroupSetExitCallback implements InflateListener {
    final CarFriendsGroupSet activity;

    GroupSetExitCallback(CarFriendsGroupSet activity) {
        this.activity = activity;
    }

    @Override
    public void doInflate() {
        final ResponseData response = this.activity.quitTask.getResult();
        if (response == null) Log.e(
                "CarFriendsGroupSet",
                "获取群成员详细信息 ResponseData: " + response);
        else {
            if (response.getCode() == 1) {
                Toast.makeText(this.activity, response.getMessage(),
                        Toast.LENGTH_SHORT).show();
                // The caches are cleared before finish, so the room's stored chat and notices are
                // gone when the caller resumes.
                CacheGroupChatManager.getInstance().deleteAllMessage(
                        this.activity.roomId);
                CacheNoticeManager.getInstance().deleteAllMessageByRoomId(
                        this.activity.roomId);
                // Result 2 is neither RESULT_OK (-1) nor RESULT_CANCELED (0), so the caller must
                // check for 2 to learn that the group was left.
                this.activity.setResult(2);
                this.activity.finish();
            } else {
                Toast.makeText(this.activity, response.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
