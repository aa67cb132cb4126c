/*
 * Back listener for OfficalPresidentSetActivity that hands the click to onBackPressed.
 */
package com.evvaro.chemi;

import android.view.View;

class PresidentSetBackListener implements View.OnClickListener {
    final OfficalPresidentSetActivity activity;

    PresidentSetBackListener(OfficalPresidentSetActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onBackPressed();
    }
}
