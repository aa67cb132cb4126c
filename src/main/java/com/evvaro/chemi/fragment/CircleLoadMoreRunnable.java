/*
 * Starts loading the next page of threads for a CircleListFragment, unless the offset has already
 * run too far past the entries it holds.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.task.HomeListTask;
import com.evvaro.chemi.view.CustomToast;

class CircleLoadMoreRunnable implements Runnable {
    final CircleListFragment fragment;

    CircleLoadMoreRunnable(CircleListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Example with pageSize 10, 10 entries held and empty pages coming back: offsets 10, 20,
        // 30 and 40 are requested, then 40 - 10 = 30 > 20 stops further loads.
        if (fragment.threadList != null
                && fragment.offset - fragment.threadList.size() > 20) {
            CustomToast.showToastMessage(fragment.getActivity(), "已到末尾");
            fragment.refreshView.onFooterRefreshComplete();
            return;
        }
        // Post-increment: with pageIndex 0 this sets offset 10 and pageIndex 1, and the next call
        // gives offset 20.
        fragment.offset = fragment.pageSize * (fragment.pageIndex++ + 1);

        fragment.loadTask = new HomeListTask(fragment.getActivity(),
                new CircleLoadMoreCallback(this), 4, fragment.offset, fragment.pageSize,
                fragment.categoryId, fragment.text, fragment.status, fragment.flag, fragment.text);
        fragment.loadTask.execute();
    }
}
