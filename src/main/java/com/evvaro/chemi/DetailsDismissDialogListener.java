/*
 * Closes the dialog whose button was pressed; the stored activity is never read.
 */
package com.evvaro.chemi;

import android.content.DialogInterface;

class DetailsDismissDialogListener implements DialogInterface.OnClickListener {

    final PersondetailsTwoActivity activity;

    DetailsDismissDialogListener(PersondetailsTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
