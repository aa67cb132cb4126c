/*
 * Called when the group load task finishes; it appends the task's groups to groupRooms and posts
 * message 0 so the handler binds them.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.GroupRoomVO;

import java.util.List;

class IndustryGroupLoadCallback implements InflateListener {

    final IndustryGroupListActivity activity;
    IndustryGroupLoadCallback(IndustryGroupListActivity imageViewPageActivity) {
        this.activity = imageViewPageActivity;
    }

    @Override
    public void doInflate() {
        List<GroupRoomVO> groups = activity.groupTask.getNearbyList();
        if(groups!=null && groups.size()>0){
            // addAll keeps earlier groups. On a null or empty result nothing changes and no
            // message is sent.
            activity.groupRooms.addAll(groups);
            activity.handler.sendEmptyMessage(0);
        }
    }
}
