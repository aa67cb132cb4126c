/*
 * Runs one load-more step after a footer pull: it advances the page counter and starts a search
 * for the next 10 posts, with LoadMoreResultCallback taking the result.
 */
package com.evvaro.chemi.fragment;

import android.view.View;

import com.evvaro.chemi.task.SpaceThreadSearchTask;

class FooterLoadRunnable2 implements Runnable {

    final PersonalDynamicFragment fragment;

    FooterLoadRunnable2(PersonalDynamicFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.emptyView.setVisibility(View.GONE);
        // The page is incremented before use, so from page 0 the request starts at offset 10 with
        // count 10.
        fragment.page = fragment.page + 1;
        fragment.threadListTask = new SpaceThreadSearchTask(
                new LoadMoreResultCallback(this),
                fragment.page * 10, 10, 0, fragment.accountId);

        fragment.threadListTask.execute();
        // The indicators end right after the request starts, not when it returns.
        fragment.finishRefresh();
    }
}
