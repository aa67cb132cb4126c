/*
 * Back button listener for OfficalManageVicePresidentActivity that passes the click straight to
 * the activity's onBackPressed.
 */
package com.evvaro.chemi;

import android.view.View;

class ManageVicePresidentBackButtonListener implements View.OnClickListener {
    final OfficalManageVicePresidentActivity activity;

    ManageVicePresidentBackButtonListener(OfficalManageVicePresidentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onBackPressed();
    }
}
