/*
 * Turns message 1 from the album loader into an update of OfficalPhoneActivity's album list. Other
 * messages are ignored.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.adapter.GroupRoomAdapter;

class PhoneHandler2 extends Handler {
    final OfficalPhoneActivity activity;

    PhoneHandler2(OfficalPhoneActivity activity) {
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // The header refresh is ended first, even when the album list turns out empty.
                activity.refreshView.onHeaderRefreshComplete();

                if (activity.albums != null && activity.albums.size() > 0) {
                    // The adapter is created once, with the creator's jid, from the first
                    // non-empty list; later messages only notify it.
                    if (activity.albumAdapter == null) {
                        activity.albumAdapter = new GroupRoomAdapter(activity, activity.albums,activity.creatorJid);
                        activity.listView.setAdapter(activity.albumAdapter);
                    } else {
                        activity.albumAdapter.notifyDataSetChanged();
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
