/*
 * Turns message 1 from the notice loaders into list updates for OfficalNoticeActivity. Other
 * messages are ignored, and so is a null or empty notices list.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.adapter.GroupNoticeAdapter;

class NoticeHandler3 extends Handler {
    final OfficalNoticeActivity activity;

    NoticeHandler3(OfficalNoticeActivity activity) {
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                if (activity.notices != null && activity.notices.size() > 0) {
                    if (activity.noticeAdapter == null) {
                        // Member types 0 and 1 get adapter mode 1, and every other type gets mode
                        // 2. The mode is fixed when the adapter is first made, so a later change
                        // to memberType does not reach it.
                        if (activity.memberType == 0 || activity.memberType == 1)
                            activity.noticeAdapter = new GroupNoticeAdapter(activity,
                                    activity.notices, 1);
                        else
                            activity.noticeAdapter = new GroupNoticeAdapter(activity,
                                    activity.notices, 2);

                        activity.listView.setAdapter(activity.noticeAdapter);
                    } else {
                        // Later batches reuse the adapter and only notify it of the appended
                        // notices.
                        activity.noticeAdapter.notifyDataSetChanged();
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
