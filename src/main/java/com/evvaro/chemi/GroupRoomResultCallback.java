/*
 * Runs when the series club search finishes, resetting the sort type to 0 and handing the rooms
 * found to the club screen.
 */
package com.evvaro.chemi;

import android.content.Intent;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.GroupRoomVO;

/**
 * Lists the clubs found and opens the detail screen for the first; a null result lists nothing.
 */
class GroupRoomResultCallback implements InflateListener {
    final OfficalCarFriendsGroupActivity activity;

    GroupRoomResultCallback(OfficalCarFriendsGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doInflate() {
        this.activity.sortType = 0;
        this.activity.rooms = this.activity.seriesGroupTask.getOfficialGroups();
        if(this.activity.rooms != null) {
            this.activity.showRooms(this.activity.rooms);
        }
        // An empty list is still shown but opens nothing.
        if(this.activity.rooms != null && this.activity.rooms.size() > 0) {
            GroupRoomVO room = this.activity.rooms.get(0);
            Intent intent = new Intent(this.activity, OfficalGroupDetailInfoActivity.class);
            // The flag is set on the room before it goes into the intent, so the extra carries 0.
            room.setIsNumber(0);
            intent.putExtra("groupRoomApi1VO", room);
            this.activity.startActivity(intent);
        }

    }
}
