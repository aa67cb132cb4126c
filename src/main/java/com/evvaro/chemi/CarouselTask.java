/*
 * Timer task that posts the next carousel slide index to EditQunZiliaoActivity's handler as
 * message 3.
 */
package com.evvaro.chemi;

import android.os.Message;

import java.util.TimerTask;

class CarouselTask extends TimerTask {

    CarouselTask(EditQunZiliaoActivity activity, com.alibaba.fastjson.JSONArray pictures) {
        this.activity = activity;
        this.pictures = pictures;
    }

    @Override
    public void run() {
        // The modulo wraps the running counter into range. For example, pageSelected 7 with 3
        // pictures gives index 1. An empty array would make the modulo throw.
        int index = activity.pageSelected % pictures.size();
        activity.pageSelected++;
        Message msg = Message.obtain();
        msg.what = 3;
        msg.obj = index;
        activity.handler.sendMessage(msg);
    }

    final EditQunZiliaoActivity activity;
    final com.alibaba.fastjson.JSONArray pictures;
}
