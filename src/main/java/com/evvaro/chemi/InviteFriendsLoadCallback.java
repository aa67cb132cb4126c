/*
 * Handles the finished friend-list load for the invite screen. Code 1 with a data map binds the
 * userRelations list to memberListView, and a negative code shows the server message as a toast. A
 * null response, missing data or any other code is only logged. An empty or missing friend list
 * shows a toast instead of an adapter.
 */
package com.evvaro.chemi;

import android.util.Log;
import android.widget.Toast;

import com.evvaro.chemi.adapter.IndividualAdapter;
import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;

import java.util.List;
import java.util.Map;

class InviteFriendsLoadCallback implements InflateListener {

    final InviteNewMembersActivity activity;
    InviteFriendsLoadCallback(InviteNewMembersActivity inviteNewMembersActivity) {
        this.activity = inviteNewMembersActivity;
    }

    @Override
    public void doInflate() {
        ResponseData resp = activity.loadMembersTask.getResponse();
        if (resp == null) {
            Log.e("InviteNewMembersActivity", "获取好友列表 ResponseData =("+resp+")");
        } else if (resp.getCode() == 1) {
            Map data = resp.getData();
            if(data == null){
                Log.e("InviteNewMembersActivity", "获取好友列表 getFirstItem =("+data+")");
            }else{
                // The value under userRelations is cast to a raw List without checking its element
                // type; a value of another type would throw ClassCastException here.
                activity.members = (List) data.get("userRelations");
                if (activity.members == null || activity.members.size() <= 0) {
                    Toast.makeText(
                            activity,
                            "暂时还没有好友，赶快添加好友吧！！",
                            Toast.LENGTH_SHORT).show();
                } else {
                    activity.inviteAdapter = new IndividualAdapter(activity,
                            activity.members);
                    activity.memberListView
                            .setAdapter(activity.inviteAdapter);
                }
            }
        } else if (resp.getCode() < 0) {
            Toast.makeText(
                    activity,
                    resp.getMessage(),
                    Toast.LENGTH_SHORT).show();
        } else {
            // Reached for code 0 and for codes above 1.
            Log.e("InviteNewMembersActivity",
                    "注意！！！ -- > 获取好友列表  ResponseData Message = ("+resp.getMessage()+")");
        }
    }
}
