/*
 * Routes a view click to OfficalManageVicePresidentActivity.onBackPressed, doing the same as the
 * other back listener.
 */
package com.evvaro.chemi;

import android.view.View;

class ManageVicePresidentBackListener implements View.OnClickListener {
    final OfficalManageVicePresidentActivity activity;

    ManageVicePresidentBackListener(OfficalManageVicePresidentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onBackPressed();
    }
}
