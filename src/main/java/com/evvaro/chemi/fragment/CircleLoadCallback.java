/*
 * Handles the results of a first or refreshed thread load. Unless the task was cancelled,
 * non-empty results are appended to the fragment's threadList and what 0 is posted; a null or
 * empty result posts what 1 to show the empty view.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.callback.InflateListener;

import java.util.List;

class CircleLoadCallback implements InflateListener {
    final CircleListFragment fragment;

    CircleLoadCallback(CircleListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void doInflate() {
        List<IndividualThreadVO> list = fragment.loadTask.getJianyiList();
        if(!fragment.loadTask.isCancelled()){
            if (list != null && list.size() > 0) {
                fragment.threadList.addAll(list);
                fragment.handler.sendEmptyMessage(0);
            } else {
                fragment.handler.sendEmptyMessage(1);
            }
        }
    }
}
