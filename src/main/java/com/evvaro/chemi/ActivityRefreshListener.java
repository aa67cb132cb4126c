/*
 * Forwards page item clicks from a PageClickCallback to EditQunZiliaoActivity, which opens its
 * menu popup whatever entity id was clicked.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.adapter.PageClickCallback;

class ActivityRefreshListener implements PageClickCallback {

    ActivityRefreshListener(EditQunZiliaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int entityId) {
        activity.showMenuPopup();
    }

    final EditQunZiliaoActivity activity;
}
