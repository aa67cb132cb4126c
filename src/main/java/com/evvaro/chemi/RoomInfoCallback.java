/*
 * Stores the roomInfo entry of the group-info task result on EditQunZiliaoActivity and posts
 * message 0 so the handler can show it.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.ResponseData;

class RoomInfoCallback implements InflateListener {

    RoomInfoCallback(EditQunZiliaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doInflate() {
        final ResponseData data = activity.groupInfoTask.getResult();
        if (null != data) {
            // A missing entry still overwrites groupRoomInfo with null, but in that case no
            // message is posted.
            activity.groupRoomInfo = (GroupRoomVO) data.get("roomInfo");
            if (activity.groupRoomInfo != null) {
                activity.handler.sendEmptyMessage(0);
            }
        }
    }

    final EditQunZiliaoActivity activity;
}
