/*
 * After the init request finishes, a response code of 1 sends message 6 to the welcome activity
 * and any other code sends 5.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;

/**
 * 初始化请求的回调
 *
 */
class WelcomeResultCallback implements InflateListener {

    WelcomeResultCallback(final New_WelcomeActivity activity) {
        this.activity = activity;
    }

    public void doInflate() {
        if (activity.initTask.getResponseData().getCode() == 1) {
            activity.sendMessage(6);
        } else
            activity.sendMessage(5);
    }

    private final New_WelcomeActivity activity;
}
