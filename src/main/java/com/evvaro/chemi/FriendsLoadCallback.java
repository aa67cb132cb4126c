/*
 * Takes the loaded relations as the displayed list and appends each one to allFriends, which
 * search filters from. It then posts message 0 so FriendsHandler sorts and shows them.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;

class FriendsLoadCallback implements InflateListener {

    final ChooseFrindsActivity activity;

    FriendsLoadCallback(ChooseFrindsActivity friendsActivity) {
        activity = friendsActivity;
    }

    public void doInflate() {
        activity.displayFriends = (activity.loadTask).getUserRelations();
        int i = 0;
        while (i < activity.displayFriends.size()) {
            (activity.allFriends).add(activity.displayFriends.get(i));
            i += 1;
        }
        // The handler is told to refresh only after both lists are filled.
        activity.refreshHandler.sendEmptyMessage(0);
    }
}
