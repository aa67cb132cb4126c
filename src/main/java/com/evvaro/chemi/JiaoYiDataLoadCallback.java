/*
 * Merges one page from the load task into threadList and signals the handler: message 0 when the
 * page has items, otherwise message 1 after choosing the empty text by refreshMode.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.IndividualThreadVO;

import java.util.List;

class JiaoYiDataLoadCallback implements InflateListener {
    final JiaoYiDataActivity activity;
    final int refreshMode;
    JiaoYiDataLoadCallback(JiaoYiDataActivity jiaoYiDataActivity, int refreshMode) {
        this.activity = jiaoYiDataActivity;
        this.refreshMode = refreshMode;
    }

    @Override
    public void doInflate() {
        List<IndividualThreadVO> threadVOs = activity.loadTask.getThreadList();
        if (threadVOs != null && threadVOs.size() > 0) {
            activity.threadList.addAll(threadVOs);
            // The check uses the accumulated list, not the page: a first page of 7 items gives 7 <
            // 10 and ends the footer refresh, while 12 items skip this call.
            if (activity.threadList.size() < 10) {
                activity.refreshView.onFooterRefreshComplete();
            }
            activity.handler.sendEmptyMessage(0);
        } else {
            if (refreshMode == 0) {
                // refreshMode 0 and the other modes pick different string resources.
                activity.emptyText.setText(R.string.jiaoyi_empty);
            } else {
                activity.emptyText.setText(R.string.jiaoyi_no_more);
            }
            activity.handler.sendEmptyMessage(1);
        }

    }
}
