/*
 * Handles the unsubscribe task's result: code 1 swaps back to showing the subscribe button, any
 * other code shows a failure toast, and a null result changes nothing. It swaps the same two
 * buttons as the follow callback, in the opposite direction.
 */
package com.evvaro.chemi;

import android.view.View;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

class NiurenPersonalUnfollowCallback implements InflateListener {

    NiurenPersonalUnfollowCallback(final NiurenNiuyuForPersonalActivity activity) {
        this.activity = activity;
    }

    public void doInflate() {
        ResponseData data = activity.unsubscribeTask.getResult();
        if (data != null) {
            if (data.getCode() == 1) {
                activity.unsubscribeButton.setVisibility(View.GONE);
                activity.subscribeButton.setVisibility(View.VISIBLE);
            } else
                CustomToast.showToastMessage(activity, "取消订阅失败!");
        }
    }

    private final NiurenNiuyuForPersonalActivity activity;
}
