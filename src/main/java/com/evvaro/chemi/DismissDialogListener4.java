/*
 * Closes the dialog it is attached to on the photo screen, whichever button index is reported, and
 * does nothing else.
 */
package com.evvaro.chemi;

import android.content.DialogInterface;

class DismissDialogListener4 implements android.content.DialogInterface.OnClickListener {

    DismissDialogListener4(PhoteSpecificsActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    final PhoteSpecificsActivity activity;
}
