/*
 * Handles the results of a next-page thread load started by CircleLoadMoreRunnable. New entries
 * are appended to the fragment's threadList, and an empty page shows the end-of-list toast
 * instead.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.view.CustomToast;

import java.util.List;

class CircleLoadMoreCallback implements InflateListener {
    final CircleLoadMoreRunnable loadMoreRunnable;

    CircleLoadMoreCallback(CircleLoadMoreRunnable loadMoreRunnable) {
        super();
        this.loadMoreRunnable = loadMoreRunnable;
    }

    @Override
    public void doInflate() {
        List<IndividualThreadVO> list = loadMoreRunnable.fragment.loadTask
                .getJianyiList();
        if (list != null && list.size() > 0) {
            loadMoreRunnable.fragment.threadList.addAll(list);
        } else {
            CustomToast.showToastMessage(loadMoreRunnable.fragment.getActivity(),
                    "已到末尾");
        }
        // Posted in both cases, so the handler closes the footer indicator even when nothing was
        // added.
        loadMoreRunnable.fragment.handler.sendEmptyMessage(0);
    }
}
