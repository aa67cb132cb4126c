/*
 * Main-thread handler for the personal expert page, where message 0 means niuyuList has new items.
 * The first such message creates the list adapter, attaches it and fits the list height; later
 * ones only notify the existing adapter.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.adapter.NiuyuAdapter2;

/**
 * Handler
 *
 */
class NiurenPersonalHandler extends Handler {

    NiurenPersonalHandler(final NiurenNiuyuForPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (activity.listAdapter == null) {
                    activity.listAdapter = new NiuyuAdapter2(activity, activity.niuyuList);
                    activity.niuyuListView.setAdapter(activity.listAdapter);
                    // Height is fitted only when the adapter is first set, not on later refreshes.
                    activity.fitListViewHeight(activity.niuyuListView);
                } else {
                    activity.listAdapter.notifyDataSetChanged();
                }
                break;
        }
        super.handleMessage(msg);
    }

    private final NiurenNiuyuForPersonalActivity activity;
}
