/*
 * Closes the remark screen through its back handling when the back view is clicked.
 */
package com.evvaro.chemi;

import android.view.View;

class NiuyuRemarkBackClickListener implements View.OnClickListener {
    final NiuyuRemarkActivity activity;

    NiuyuRemarkBackClickListener(NiuyuRemarkActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
