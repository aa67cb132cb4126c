/*
 * Closes the activity's popup dialog on any click, without touching the selected vehicle or
 * starting another screen.
 */
package com.evvaro.chemi;

import android.view.View;

class ChezhuRenzhDismissClickListener implements View.OnClickListener {

    final ChezhuRenzhActivity activity;

    ChezhuRenzhDismissClickListener(ChezhuRenzhActivity renzhActivity) {
        activity = renzhActivity;
    }

    public void onClick(View view) {
        (activity.popupDialog).dismiss();
    }
}
