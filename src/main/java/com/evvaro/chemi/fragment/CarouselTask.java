/*
 * Timer task that advances the carousel: each run maps the fragment's page counter to an index
 * into vos and posts it to the fragment's handler as message 3.
 */
package com.evvaro.chemi.fragment;

import android.os.Message;

import com.alibaba.fastjson.JSONArray;

import java.util.TimerTask;

class CarouselTask extends TimerTask {
    final GroupDetailFragment fragment;
    final JSONArray vos;

    CarouselTask(GroupDetailFragment fragment, JSONArray vosVal) {
        this.fragment = fragment;
        this.vos = vosVal;
    }

    @Override
    public void run() {
        // The index is taken before the increment, e.g. page 7 with 3 items gives 1 and the
        // counter becomes 8; vos must be non-empty for the modulo.
        int noteMarker = this.fragment.currentPage % this.vos.size();
        this.fragment.currentPage++;
        Message inflateMessage = Message.obtain();
        inflateMessage.what = 3;
        inflateMessage.obj = noteMarker;
        this.fragment.handler.sendMessage(inflateMessage);
    }
}
