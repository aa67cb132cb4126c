/*
 * Forwards every click on the view it is attached to into the edit screen's submitDescription
 * call, passing nothing along.
 */
package com.evvaro.chemi;

import android.view.View;

class ActivityClickListener implements View.OnClickListener {
    final OfficakEditQunZiliaoActivity activity;

    ActivityClickListener(OfficakEditQunZiliaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.submitDescription();
    }
}
