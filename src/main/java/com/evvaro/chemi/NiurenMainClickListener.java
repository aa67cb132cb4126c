/*
 * Click handler on the main expert page that opens the activity's popup via showPopup.
 */
package com.evvaro.chemi;

import android.view.View;

/**
 * 牛人牛遇点击事件
 *
 */
class NiurenMainClickListener implements View.OnClickListener {

    NiurenMainClickListener(final NiurenNiuyuMainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.showPopup();
    }

    final NiurenNiuyuMainActivity activity;

}
