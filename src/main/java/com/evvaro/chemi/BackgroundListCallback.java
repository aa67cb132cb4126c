/*
 * Runs after the background-list task finishes and stores its backgroundList in
 * EditQunZiliaoActivity.groupRooms. It posts message 1 when entries came back and message 2 when
 * the list is missing or empty. The mode set at construction separates an initial load (0) from a
 * refresh (1).
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;

import java.util.List;

class BackgroundListCallback implements InflateListener {

    BackgroundListCallback(EditQunZiliaoActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void doInflate() {
        ResponseData data = activity.backgroundListTask.getResult();
        // A null result posts no message, so the view stays as it was.
        if (null != data) {
            @SuppressWarnings("unchecked")
            List temp = (List) data.get("backgroundList");
            if (temp != null && temp.size() > 0) {
                // Any mode other than 0 or 1 leaves groupRooms untouched but still posts message
                // 1.
                if (mode == 0) {
                    activity.groupRooms = temp;
                } else if (mode == 1) {
                    // 刷新时替换原有列表
                    if (activity.groupRooms != null && activity.groupRooms.size() != 0) {
                        activity.groupRooms.clear();
                        activity.groupRooms = temp;
                    } else {
                        activity.groupRooms = temp;
                    }
                }
                activity.handler.sendEmptyMessage(1);
            } else {
                activity.handler.sendEmptyMessage(2);
            }
        }
    }

    final EditQunZiliaoActivity activity;
    final int mode;
}
