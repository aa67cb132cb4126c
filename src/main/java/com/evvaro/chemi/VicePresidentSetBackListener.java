/*
 * Back listener for OfficalVicePresidentSetActivity that hands the click to onBackPressed.
 */
package com.evvaro.chemi;

import android.view.View;

class VicePresidentSetBackListener implements View.OnClickListener {
    final OfficalVicePresidentSetActivity activity;

    VicePresidentSetBackListener(OfficalVicePresidentSetActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onBackPressed();
    }
}
