/*
 * Performs the confirm-button action on the personal space screen, with the same mode split as its
 * details-screen counterpart.
 */
package com.evvaro.chemi;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Confirm-button action: mode 0 blacklists title, any other mode submits a report
 * with message and title.
 */
class PersonalSpaceDialogClickListener implements
        DialogInterface.OnClickListener {
    final PersonalSpaceActivity activity;
    final int mode;
    final AlertDialog dialog;
    final String title;
    final String message;

    PersonalSpaceDialogClickListener(PersonalSpaceActivity activity, int mode, AlertDialog dialog, String title,
                                     String message) {
        this.activity = activity;
        this.mode = mode;
        this.dialog = dialog;
        this.title = title;
        this.message = message;
    }

    /**
     * which is ignored and the stored AlertDialog is passed on. Any mode except 0 calls
     * submitReport, message first and then title.
     */
    public void onClick(DialogInterface dialog, int which) {
        if (mode == 0) {
            activity.blacklist(this.dialog, title);
        } else {
            activity.submitReport(this.dialog, message, title);
        }
    }
}
