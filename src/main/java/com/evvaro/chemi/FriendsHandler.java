/*
 * Main-thread refresh for the friend picker, driven by message 0 from FriendsLoadCallback. If
 * there are friends, displayFriends is replaced by sortByLetter's result and sorted with
 * PinyinComparator. The adapter is then built once or told to refresh, and it gets a click
 * listener that opens the friend's details.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.adapter.IndividualSelectAdapter;

import java.util.Collections;

class FriendsHandler extends Handler {

    final ChooseFrindsActivity activity;

    FriendsHandler(ChooseFrindsActivity friendsActivity) {
        super();
        activity = friendsActivity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (activity.displayFriends != null && activity.displayFriends.size() > 0) {
                    // The field is reassigned here, so any code holding the old list reference
                    // would not see the sorted order.
                    activity.displayFriends = activity.sortByLetter(activity.displayFriends);
                    Collections.sort(activity.displayFriends, new PinyinComparator(this));
                    // The adapter is built and attached only the first time; later refreshes reuse
                    // it and just call notifyDataSetChanged.
                    if (activity.friendAdapter == null) {
                        activity.friendAdapter = new IndividualSelectAdapter(activity, activity.displayFriends);
                        activity.friendListView.setAdapter(activity.friendAdapter);
                    } else {
                        (activity.friendAdapter).notifyDataSetChanged();
                    }
                    // The item listener is set again on every refresh, so it always points at this
                    // handler and its activity.
                    activity.friendAdapter.setItemListener(new FriendAdapterClickListener(this));
                } else if (activity.friendAdapter != null) {
                    (activity.friendAdapter).notifyDataSetChanged();
                }
                break;
        }
        // An empty or null list still refreshes an existing adapter, so earlier rows can be
        // cleared from the screen.
        super.handleMessage(msg);
    }
}
