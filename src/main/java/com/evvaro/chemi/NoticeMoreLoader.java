/*
 * Handles a further page of notices. New items are appended and the existing adapter is notified.
 * An empty page turns pull-to-load off and shows an end-of-list toast.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

import java.util.List;

class NoticeMoreLoader implements InflateListener {
    final OfficalNoticeActivity activity;

    NoticeMoreLoader(OfficalNoticeActivity activity) {
        this.activity = activity;
    }


    public void doInflate() {
        ResponseData result = activity.noticeTask.getResult();

        if (result != null) {
            List messages = (List) result.get("noticeList");

            if (messages != null && messages.size() > 0) {
                activity.notices.addAll(messages);
                // Relies on noticeAdapter already existing from the first page.
                activity.noticeAdapter.notifyDataSetChanged();
            } else {
                activity.listView.setPullLoadEnable(false);
                CustomToast.showToastMessage(activity,
                        "已到末尾");
            }

            // The refresh time is updated for any non-null result, including an empty page.
            activity.updateRefreshTime();
        }
    }
}
