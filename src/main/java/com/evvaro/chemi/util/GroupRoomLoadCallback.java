package com.evvaro.chemi.util;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.db.dao2.GroupRoomDaoImpl;
import com.evvaro.chemi.entity.GroupRoomVO;

import java.util.List;

class GroupRoomLoadCallback implements InflateListener
{
    final GroupRoomManager outer;

    GroupRoomLoadCallback(GroupRoomManager outer)
    {
        this.outer = outer;
    }

    @Override
    public void doInflate()
    {
        // Appends normal groups and then official ones to the shared list, and caches the combined
        // list. Each load replaces whatever the list already holds.
        List<GroupRoomVO> normals = outer.task.getNormalGroups();
        List<GroupRoomVO> officials = outer.task.getOfficialGroups();
        outer.groupRooms.clear();
        if (normals != null && normals.size() > 0)
            outer.groupRooms.addAll(normals);
        if (officials != null && officials.size() > 0)
            outer.groupRooms.addAll(officials);

        GroupRoomDaoImpl.getInstance().cacheRooms(outer.groupRooms);
        // loadRooms cannot join rooms that arrive after it returns (first login, empty cache).
        outer.joinAllGroups(outer.groupRooms);
    }
}
