/*
 * Runs when a group load-more request finishes: appends the returned rooms to the fragment's
 * groupList, or shows an end-of-list toast when none came back.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.view.CustomToast;

import java.util.List;

class GroupRoomLoadCallback implements InflateListener {
  final GroupLoadMoreRunnable task;

  GroupRoomLoadCallback(GroupLoadMoreRunnable task) {
    this.task = task;
  }

  @Override
  public void doInflate() {
    List<GroupRoomVO> list = task.fragment.loadTask.getGroupRoomList();
    if (list != null && list.size() > 0)
      task.fragment.groupList.addAll(list);
    else
      CustomToast.showToastMessage(task.fragment.getActivity(), "已到末尾");
    // Sent in both branches, so the handler runs even when nothing was appended.
    task.fragment.handler.sendEmptyMessage(0);
  }
}
