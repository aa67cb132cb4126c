/*
 * Runs deleteSelected on the photo screen when the dialog button this listener is attached to is
 * pressed; the button index is not checked.
 */
package com.evvaro.chemi;

import android.content.DialogInterface;

class ConfirmDialogListener2 implements android.content.DialogInterface.OnClickListener {

    ConfirmDialogListener2(PhoteSpecificsActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.deleteSelected();
    }

    final PhoteSpecificsActivity activity;
}
