/*
 * Handles the subscribe task's result: codes 1 and 0 both hide the subscribe button and show the
 * unsubscribe button, while a null result or any other code leaves both buttons unchanged and
 * shows nothing.
 */
package com.evvaro.chemi;

import android.view.View;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;

/**
 * 个人牛人列表订阅
 *
 */
class NiurenPersonalFollowCallback implements InflateListener {

    NiurenPersonalFollowCallback(final NiurenNiuyuForPersonalActivity activity) {
        this.activity = activity;
    }

    public void doInflate() {
        ResponseData data = activity.subscribeTask.getResult();
        if (data != null) {
            if (data.getCode() == 1) {
                activity.subscribeButton.setVisibility(View.GONE);
                activity.unsubscribeButton.setVisibility(View.VISIBLE);
            } else if (data.getCode() == 0) {
                activity.subscribeButton.setVisibility(View.GONE);
                activity.unsubscribeButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private final NiurenNiuyuForPersonalActivity activity;
}
