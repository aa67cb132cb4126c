/*
 * Timer task that advances a carousel: each run turns the fragment's running page counter into an
 * index within items and posts it to the UI handler as message 3.
 */
package com.evvaro.chemi.fragment;

import android.os.Message;

import com.alibaba.fastjson.JSONArray;

import java.util.TimerTask;

class CarouselTask2 extends TimerTask {
    final GroupDetailFragment2 fragment;
    final JSONArray items;

    CarouselTask2(GroupDetailFragment2 fragment, JSONArray jSONArray) {
        super();
        this.fragment = fragment;
        this.items = jSONArray;
    }

    @Override
    public void run() {
        // The index wraps with the counter, so counter 7 with 3 items gives position 1. items must
        // not be empty, or the modulo throws.
        int position = fragment.currentPageIndex % this.items.size();
        fragment.currentPageIndex++;

        Message message = Message.obtain();
        message.what = 3;
        message.obj = Integer.valueOf(position);
        fragment.uiHandler.sendMessage(message);
    }
}
