/*
 * Switches the add-car-friends screen between its friend list and a search-results list as the
 * search box text changes. Clearing the box drops earlier matches and restores the friend list.
 * Typing shows the search list and posts message 4 to the activity's handler 1.5 seconds later, so
 * the search itself runs in that handler. Only afterTextChanged does any work.
 */
package com.evvaro.chemi;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class AddCarFriendsSearchWatcher implements TextWatcher {
    final AddCarFriendsActivity activity;

    AddCarFriendsSearchWatcher(AddCarFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Length is never negative, so this branch is the cleared-box case.
        if (s.length() <= 0) {
            activity.loaded = true;
            activity.matchedFriends.clear();
            activity.titleBar.setTitle("新的车友");
            activity.searchListView.setVisibility(View.GONE);
            activity.friendsListView.setVisibility(View.VISIBLE);
            // A null friend list counts as empty. When friends exist, countView keeps whatever
            // visibility it already had.
            if (activity.friends == null || activity.friends.size() <= 0) {
                activity.countView.setVisibility(View.VISIBLE);
                activity.countView.setText("暂无新的车友");
            }
        } else {
            activity.loaded = false;
            activity.titleBar.setTitle("搜索结果");
            activity.countView.setVisibility(View.GONE);
            activity.searchListView.setVisibility(View.VISIBLE);
            activity.friendsListView.setVisibility(View.GONE);
            // A fresh message is posted on every edit and none is removed here. Typing "abc"
            // quickly queues three what=4 messages, each due 1.5 s after its own keystroke.
            Message msg4 = new Message();
            msg4.what = 4;
            activity.handler.sendMessageDelayed(msg4, 1500); // 1.5秒后搜索
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
