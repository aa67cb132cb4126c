/*
 * Runs after the group-notice publish task finishes: result code 1 leaves the page via
 * onBackPressed, and any other code keeps the page open and shows a failure toast.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.view.CustomToast;

/**
 * 群公告提交回调
 *
 */
class NewNoticeResultCallback implements InflateListener {

    NewNoticeResultCallback(final NewNoticeActivity activity) {
        this.activity = activity;
    }

    public void doInflate() {
        if (activity.publishTask.getResult().getCode() == 1) {
            activity.onBackPressed();
        } else
            CustomToast.showToastMessage(activity, "提交失败！");
    }

    private final NewNoticeActivity activity;
}
