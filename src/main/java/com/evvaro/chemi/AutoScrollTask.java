/*
 * Advances the banner one page per timer tick by posting a message to the edit screen's handler,
 * which changes the pager on the handler's own thread.
 */
package com.evvaro.chemi;

import android.os.Message;

import java.util.TimerTask;

class AutoScrollTask extends TimerTask {
    final OfficakEditQunZiliaoActivity activity;
    final com.alibaba.fastjson.JSONArray images;

    AutoScrollTask(OfficakEditQunZiliaoActivity activity, com.alibaba.fastjson.JSONArray images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public void run() {
        // The index is read before the increment and wraps by the image count, e.g. currentPage 4
        // with 3 images gives page 1.
        int index = this.activity.currentPage % this.images.size();
        this.activity.currentPage++;
        Message message = Message.obtain();
        message.what = 3;
        message.obj = Integer.valueOf(index);
        this.activity.handler.sendMessage(message);
    }
}
