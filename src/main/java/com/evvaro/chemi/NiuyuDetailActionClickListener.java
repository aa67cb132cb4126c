/*
 * Opens the detail screen's menu popup when the action view is clicked.
 */
package com.evvaro.chemi;

import android.view.View;

class NiuyuDetailActionClickListener implements View.OnClickListener {
    final NiuyuDetailActivity activity;

    NiuyuDetailActionClickListener(NiuyuDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.showMenuPopup();
    }
}
