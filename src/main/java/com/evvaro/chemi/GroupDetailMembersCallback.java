/*
 * After the group-members request returns, merges every member entry from the response into the
 * room's member map and records the joined flag. It then asks the activity to show the members.
 * The map is shared with roomVo, so entries added here stay on the room object.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.QunMemberImageVO;
import com.evvaro.chemi.entity.ResponseData;

import java.util.HashMap;

class GroupDetailMembersCallback implements InflateListener {
    final CarFriendsGroupDetailInfoActivity activity;

    GroupDetailMembersCallback(CarFriendsGroupDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doInflate() {
        ResponseData responseData = this.activity.membersTask.getResult();
        // The room's own map is reused; if it is missing, a new one is created and attached, so
        // activity.memberMap and roomVo always share one map.
        activity.memberMap = activity.roomVo.getMemberMap();
        if (activity.memberMap == null) {
            activity.memberMap = new HashMap<String, String>();
            activity.roomVo.setMemberMap(activity.memberMap);
        }
        // Each data entry is checked twice: QunMemberImageVO values add their members, and the
        // "joined" key sets the flag.
        for (Object key : responseData.getData().keySet()) {
            if (responseData.getData().get(key) instanceof QunMemberImageVO) {
                QunMemberImageVO value = (QunMemberImageVO) responseData
                        .getData().get(key);
                for (Object key2 : value.getMemberMap().keySet()) {
                    System.out.println("key2= " + key2 + " and value2= "
                            + value.getMemberMap().get(key2));
                    // Keys and values are stored as strings. A key that is already present is
                    // overwritten, so a duplicate keeps the last value seen.
                    activity.memberMap.put(key2 + "",
                            value.getMemberMap().get(key2).toString());
                }
            }
            if (key.equals("joined")) {
                // The value goes through a string before parsing, for example Integer 1 becomes
                // "1" and then 1. A non-numeric value throws NumberFormatException.
                activity.roomVo.setJoined(Integer.parseInt(responseData.getData()
                        .get(key) + ""));
            }
        }
        // Shown with the merged map, including entries kept from earlier loads.
        activity.showMembers(activity.memberMap);
    }
}
