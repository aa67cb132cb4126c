/*
 * Closes the dialog it is attached to on the pictorial details screen; neither the button index
 * nor the activity field is used.
 */
package com.evvaro.chemi;

import android.content.DialogInterface;

class PictorialDetailsDismissListener implements android.content.DialogInterface.OnClickListener {

    PictorialDetailsDismissListener(PictorialDetailsActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    final PictorialDetailsActivity activity;
}
