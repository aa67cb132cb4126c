/*
 * Click listener that finishes the EditLoveCarActivity it was built with, whichever view was
 * clicked.
 */
package com.evvaro.chemi;

import android.view.View;

class CloseActivityListener implements View.OnClickListener {

    CloseActivityListener(EditLoveCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.finish();
    }

    final EditLoveCarActivity activity;
}
