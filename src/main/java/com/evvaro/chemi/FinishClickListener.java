/*
 * Closes the photo preview screen by finishing the activity, leaving the shared loader state
 * untouched.
 */
package com.evvaro.chemi;

import android.view.View;

class FinishClickListener implements android.view.View.OnClickListener {

    FinishClickListener(PhotoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }

    final PhotoActivity activity;
}
