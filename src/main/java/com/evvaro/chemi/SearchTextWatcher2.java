/*
 * Filters the friend list on every text change. emptyHintView is hidden first, then filterFriends
 * runs on the new text if allFriends has entries. With an empty or null allFriends, a toast
 * appears and nothing is filtered.
 */
package com.evvaro.chemi;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class SearchTextWatcher2 implements TextWatcher {

    final ChooseFrindsActivity activity;

    SearchTextWatcher2(ChooseFrindsActivity friendsActivity) {
        activity = friendsActivity;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    /**
     * This runs for each edit, including deletions that leave the field empty; the empty string is
     * passed to filterFriends like any other text.
     */
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        (activity.emptyHintView).setVisibility(android.view.View.GONE);
        if (activity.allFriends != null && activity.allFriends.size() > 0) {
            activity.filterFriends(text.toString());
        } else {
            Toast.makeText(activity, "\u4eb2\uff01\u6570\u636e\u5217\u8868\u4e3a\u7a7a\uff0c\u6682\u4e0d\u80fd\u641c\u7d22\u989d", Toast.LENGTH_SHORT).show();
        }
    }
}
