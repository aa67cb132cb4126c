/*
 * Applies the outcome of a thread-list load to the views of a CircleListFragment, on the looper of
 * the thread that created the handler. Load callbacks post what 0 after results were added to the
 * fragment's threadList, and what 1 when a first or refreshed load came back empty. The handler
 * then rebinds the list or swaps in the empty view.
 */
package com.evvaro.chemi.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvaro.chemi.adapter.IndividualThreadAdapter2;
import com.evvaro.chemi.entity.IndividualThreadVO;

import java.util.ArrayList;
import java.util.List;

class CircleHandler extends Handler {
    final CircleListFragment fragment;

    CircleHandler(CircleListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Both pull indicators are closed for every message, so whichever gesture started the load
        // stops spinning, whether the result is data or empty.
        fragment.refreshView.onHeaderRefreshComplete();
        fragment.refreshView.onFooterRefreshComplete();
        switch (msg.what) {
        case 0:
            fragment.refreshView.setVisibility(View.VISIBLE);
            fragment.emptyView.setVisibility(View.GONE);
            // An empty list under what 0 still shows the list view but leaves the adapter
            // untouched.
            if (fragment.threadList != null && fragment.threadList.size() > 0) {
                if (fragment.threadAdapter == null) {
                    // The adapter is built on a copy of threadList and later updates pass a copy,
                    // so the adapter does not share the list the loads clear and append to.
                    fragment.threadAdapter = new IndividualThreadAdapter2(fragment.getActivity(),
                            new ArrayList<IndividualThreadVO>(fragment.threadList));
                    fragment.listView.setAdapter(fragment.threadAdapter);
                } else {
                    List<IndividualThreadVO> list = new ArrayList<IndividualThreadVO>();
                    list.addAll(fragment.threadList);
                    fragment.threadAdapter.replaceThreads(list);
                }
            }
            break;
        case 1:
            fragment.refreshView.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.VISIBLE);
            break;
        default:
            break;
        }
        super.handleMessage(msg);
    }
}
