/*
 * Binds the activity's niurenList to its list view on message 0, creating the adapter the first
 * time and only refreshing it afterwards.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.adapter.NiuyuListAdapter2;

class ItemNiurenNameHandler extends Handler {
    final ItemNiurenNameActivity activity;

    ItemNiurenNameHandler(ItemNiurenNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 0:
                // A null or empty list returns early and skips the super call; other message codes
                // fall through to it unchanged.
                if (activity.niurenList != null && activity.niurenList.size() > 0) {
                    if (activity.adapter == null) {
                        activity.adapter = new NiuyuListAdapter2(activity, activity.niurenList,
                                1);
                        activity.listView.setAdapter(activity.adapter);
                    } else {
                        activity.adapter.notifyDataSetChanged();
                    }

                } else {
                    return;
                }
                break;
        }
        super.handleMessage(msg);
    }
}
