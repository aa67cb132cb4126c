/*
 * Handler that refreshes the photo grid: message 1, posted by PhotoLoaderTask, notifies the
 * activity's photoAdapter, and other messages are ignored.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

class PhotoGridHandler extends Handler {

    PhotoGridHandler(final PhotoGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                adapter.activity.photoAdapter.notifyDataSetChanged();          //通知刷新数据
                break;
            }
            default:
                break;
        }
        super.handleMessage(msg);
    }

    private final PhotoGridAdapter adapter;
}
