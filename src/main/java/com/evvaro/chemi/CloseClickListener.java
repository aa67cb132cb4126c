/*
 * Closes the image details screen when the attached view is clicked, by finishing the activity
 * directly.
 */
package com.evvaro.chemi;

import android.view.View;

class CloseClickListener implements android.view.View.OnClickListener {

    CloseClickListener(
            PictoriaDetailsImageActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }

    final PictoriaDetailsImageActivity activity;
}
