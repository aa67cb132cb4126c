/*
 * Requests the next page of group rooms for a GroupListFragment, with the same guard and offset
 * arithmetic as the thread list's load-more.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.task.HomeListTask;
import com.evvaro.chemi.view.CustomToast;

class GroupLoadMoreRunnable implements Runnable {
    final GroupListFragment fragment;

    GroupLoadMoreRunnable(GroupListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Stops once offset exceeds the rows held by more than 20. With 10 rows and empty pages,
        // offset 40 gives 30 and ends loading.
        if (fragment.groupList != null
                && fragment.offset - fragment.groupList.size() > 20) {
            CustomToast.showToastMessage(fragment.getActivity(), "已到末尾");
            fragment.refreshView.onFooterRefreshComplete();
            return;
        }
        // With pageSize 10 and pageIndex 2 this sets offset 30 and pageIndex 3.
        fragment.offset = fragment.pageSize * (fragment.pageIndex++ + 1);

        fragment.loadTask = new HomeListTask(fragment.getActivity(),
                new GroupRoomLoadCallback(this), 2, fragment.offset,
                fragment.pageSize, fragment.categoryId, fragment.text, fragment.status, fragment.flag,
                fragment.text);
        fragment.loadTask.execute();
    }
}
