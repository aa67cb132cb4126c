/*
 * Closes the dialog whose button was pressed on the personal space screen; the stored activity is
 * never read.
 */
package com.evvaro.chemi;

import android.content.DialogInterface;

class DismissDialogListener3 implements DialogInterface.OnClickListener {

    final PersonalSpaceActivity activity;

    DismissDialogListener3(PersonalSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
