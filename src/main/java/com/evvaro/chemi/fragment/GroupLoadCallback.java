/*
 * Handles the result of a first or refreshed group-room load. Unless the task was cancelled,
 * non-empty results are appended to groupList and what 0 is posted, while a null or empty result
 * posts what 1.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.callback.InflateListener;

import java.util.List;

class GroupLoadCallback implements InflateListener {
    final GroupListFragment fragment;

    GroupLoadCallback(GroupListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void doInflate() {
        List<GroupRoomVO> list = fragment.loadTask.getGroupRoomList();
        if (!fragment.loadTask.isCancelled()) {
            if (list != null && list.size() > 0) {
                fragment.groupList.addAll(list);
                fragment.handler.sendEmptyMessage(0);
            } else {
                fragment.handler.sendEmptyMessage(1);
            }
        }

    }
}
