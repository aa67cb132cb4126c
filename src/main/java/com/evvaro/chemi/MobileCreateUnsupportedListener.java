/*
 * Click handler for creating an event from the phone: it creates nothing and only shows a toast
 * telling the user to create the event from a computer.
 */
package com.evvaro.chemi;

import android.view.View;

import com.evvaro.chemi.view.CustomToast;

/**
 * 手机创建活动不被支持
 *
 */
class MobileCreateUnsupportedListener implements View.OnClickListener {

    MobileCreateUnsupportedListener(final MyEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CustomToast.showToastMessage(activity, "暂不支持手机创建活动，请用电脑登录:www.carclub.example");
    }

    private final MyEventActivity activity;
}
