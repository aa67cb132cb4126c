/*
 * Opens the report confirmation for the person on the personal space screen.
 */
package com.evvaro.chemi;

import android.app.AlertDialog;
import android.view.View;

class ReportClickListener implements View.OnClickListener {
    final PersonalSpaceActivity activity;
    final AlertDialog dialog;
    final String jid;

    ReportClickListener(PersonalSpaceActivity activity, AlertDialog dialog, String jid) {
        this.activity = activity;
        this.dialog = dialog;
        this.jid = jid;
    }

    public void onClick(final View v) {
        // The account id is "0" while the individual is not loaded. Mode 1 sends the confirm press
        // to submitReport.
        activity.showConfirmDialog(dialog, activity.individual == null ? "0" : activity.individual
                .getUserAccountId(), this.jid, "确认举报", "举报会提交你们最近的聊天记录供查证", 1);
    }
}
