/*
 * Merges a load-more result into the post list. On code 1 it appends the new posts to
 * fragment.threads; if none came back, it tells the user there are no more and shows the empty
 * view when the list has no rows.
 */
package com.evvaro.chemi.fragment;

import android.view.View;
import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.entity.ResponseData;

import java.util.ArrayList;
import java.util.List;

class LoadMoreResultCallback implements InflateListener {

    final FooterLoadRunnable2 task;

    LoadMoreResultCallback(FooterLoadRunnable2 task1) {
        super();
        this.task = task1;
    }

    @Override
    public void doInflate() {
        ResponseData response = task.fragment.threadListTask.getResponse();
        // A null response or any code other than 1 leaves the list and adapter untouched.
        if (response != null && response.getCode() == 1) {
            List<IndividualThreadVO> tmpThreadsList = new ArrayList<>();
            tmpThreadsList = task.fragment.threadListTask.getThreads();

            if (tmpThreadsList == null || tmpThreadsList.size() == 0) {

                if (task.fragment.adapter.getCount() == 0) {

                    task.fragment.emptyView.setVisibility(View.VISIBLE);
                }
                Toast.makeText(task.fragment.getActivity(),
                        "亲，没有更多动态了哦！", Toast.LENGTH_SHORT).show();
            } else {
                task.fragment.threads.addAll(tmpThreadsList);
            }
            // Notified in both branches so the adapter picks up any appended items.
            task.fragment.adapter.notifyDataSetChanged();
        }
    }
}
