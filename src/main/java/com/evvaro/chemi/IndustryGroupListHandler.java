/*
 * Binds group lists to the activity's two list views when messages arrive: what 0 shows the loaded
 * groups in the first list, and what 1 shows search results in the second. Null or empty lists
 * leave the current adapter in place.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.adapter.GroupRoomAdapter2;

/**
 * 行业群聊
 *
 */
class IndustryGroupListHandler extends Handler {

    final IndustryGroupListActivity activity;
    IndustryGroupListHandler(IndustryGroupListActivity imageViewPageActivity) {
        this.activity = imageViewPageActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if(activity.groupRooms!=null && activity.groupRooms.size()>0){
                    // groupAdapter is reassigned on each message, so it refers to whichever list
                    // was bound last.
                    activity.groupAdapter = new GroupRoomAdapter2(activity, activity.groupRooms,1);
                    activity.firstListView.setAdapter(activity.groupAdapter);
                }
                break;
            case 1:
                if(activity.searchResults!=null && activity.searchResults.size()>0){
                    activity.groupAdapter = new GroupRoomAdapter2(activity, activity.searchResults,1);
                    activity.secondListView.setAdapter(activity.groupAdapter);
                }
                break;
            default:
                break;
        }
    }
}
