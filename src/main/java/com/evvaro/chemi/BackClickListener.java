/*
 * Forwards every click to the activity's onBackPressed, so the button behaves like the system back
 * key.
 */
package com.evvaro.chemi;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final ChooseAddressActivity activity;

    BackClickListener(ChooseAddressActivity addressActivity) {
        activity = addressActivity;
    }

    public void onClick(View view) {
        activity.onBackPressed();
    }
}
