/*
 * Handles the first page of group notices. With results, it shows the list, appends the notices
 * and asks the handler to build or refresh the adapter. With none, it shows the empty view
 * instead. A null result changes nothing.
 */
package com.evvaro.chemi;

import android.view.View;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;

import java.util.List;

class NoticeLoader implements InflateListener {
    final OfficalNoticeActivity activity;

    NoticeLoader(OfficalNoticeActivity activity) {
        this.activity = activity;
    }


    public void doInflate() {
        ResponseData result = activity.noticeTask.getResult();

        if (result != null) {
            List messages = (List) result.get("noticeList");

            if (messages != null && messages.size() > 0) {
                activity.emptyView.setVisibility(View.GONE);
                activity.listView.setVisibility(View.VISIBLE);
                activity.notices.addAll(messages);
                activity.refreshHandler.sendEmptyMessage(1);

                // The check uses the running total after appending, not the page size: 7 notices
                // turn pull-to-load off, while 10 or more keep it on.
                if (activity.notices.size() < 10) {
                    activity.listView.setPullLoadEnable(false);
                } else {
                    activity.listView.setPullLoadEnable(true);
                }
            } else {
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.emptyView.setText("非常抱歉，暂时还没有公告！");
                activity.listView.setVisibility(View.GONE);
            }
        }
    }
}
