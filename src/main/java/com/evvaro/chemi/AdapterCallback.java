/*
 * Opens the share popup on the edit screen for any item click; the clicked position is ignored, so
 * every item behaves the same.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.adapter.PageClickCallback;

class AdapterCallback implements PageClickCallback {
    final OfficakEditQunZiliaoActivity activity;

    AdapterCallback(OfficakEditQunZiliaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        this.activity.showSharePopup();
    }
}
