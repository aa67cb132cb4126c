/*
 * Performs the confirm-button action on the person details screen and picks blacklist or report
 * from the mode it was built with.
 */
package com.evvaro.chemi;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Mode 0 sends title to blacklist; other modes call report with message and
 * title.
 */
class DetailsDialogClickListener implements DialogInterface.OnClickListener {
    final PersondetailsTwoActivity activity;
    final int mode;
    final AlertDialog dialog;
    final String title;
    final String message;

    DetailsDialogClickListener(PersondetailsTwoActivity activity, int mode, AlertDialog dialog, String title,
                              String message) {
        this.activity = activity;
        this.mode = mode;
        this.dialog = dialog;
        this.title = title;
        this.message = message;
    }


    /**
     * The which argument is ignored. The stored AlertDialog, not the DialogInterface that fired,
     * is passed on.
     */
    public void onClick(DialogInterface dialog, int which) {
        if (mode == 0) {
            activity.blacklist(this.dialog, title);
        } else {
            // Any mode other than 0, such as 1, is treated as a report. report takes the message
            // before the title.
            activity.report(this.dialog, message, title);
        }
    }
}
