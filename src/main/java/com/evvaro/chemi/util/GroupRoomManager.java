/*
 * Joins the chat of every group room, taking rooms from CacheGroupRoomManager when it holds any
 * and otherwise starting a GroupRoomListTask. On a miss, loadGroupRooms returns the shared
 * groupRooms list as soon as the task starts. GroupRoomLoadCallback later refills that list,
 * caches it and joins it.
 */
package com.evvaro.chemi.util;

import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.cache.CacheGroupChatManager;
import com.evvaro.chemi.entity.cache.CacheGroupRoomManager;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.task.GroupRoomListTask;

import java.util.ArrayList;
import java.util.List;

public class GroupRoomManager
{
    private CacheGroupChatManager chatCache;
    private CacheGroupRoomManager roomCache;
    List<GroupRoomVO> groupRooms;
    GroupRoomListTask task;

    public GroupRoomManager()
    {
        this.chatCache = CacheGroupChatManager.getInstance();
        this.roomCache = CacheGroupRoomManager.getInstance();
        this.groupRooms = new ArrayList<GroupRoomVO>();
    }

    private static GroupRoomManager instance;

    public static synchronized GroupRoomManager getInstance()
    {
        if (instance == null)
            instance = new GroupRoomManager();
        return instance;
    }

    public void joinAllGroups(List<GroupRoomVO> groups)
    {
        // Clears the static multi-user chat map first, so each call rebuilds it from the given
        // list. Rooms with a null id are skipped, and every join uses the mobile number stored in
        // AppPrefs.
        CacheGroupChatManager.getMultiUserChatMap().clear();
        for (int i = 0; i < groups.size(); i++)
        {
            GroupRoomVO groupRoom = groups.get(i);
            Integer roomId = groupRoom.getRoomId();
            if (roomId != null)
            {
                chatCache.joinGroup(roomId, AppPrefs.getMobile());
            }
        }
    }

    public List<GroupRoomVO> loadGroupRooms()
    {
        task = new GroupRoomListTask(new GroupRoomLoadCallback(this));
        task.execute();
        return groupRooms;
    }

    public void loadRooms()
    {
        List<GroupRoomVO> rooms = roomCache.getGroupRoomList();
        if (rooms == null || rooms.size() == 0)
        {
            // Loads through the singleton rather than this, so the callback refills the
            // singleton's list.
            GroupRoomManager instance = GroupRoomManager.getInstance();
            rooms = instance.loadGroupRooms();
            if (rooms != null && rooms.size() > 0)
                joinAllGroups(rooms);
        }
        else
        {
            joinAllGroups(rooms);
        }
    }
}
