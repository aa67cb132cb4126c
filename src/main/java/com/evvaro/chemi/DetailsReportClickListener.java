/*
 * Opens the report confirmation for the person on the details screen.
 */
package com.evvaro.chemi;

import android.app.AlertDialog;
import android.view.View;

class DetailsReportClickListener implements View.OnClickListener {
    final PersondetailsTwoActivity activity;
    final AlertDialog dialog;
    final String jid;

    DetailsReportClickListener(PersondetailsTwoActivity activity, AlertDialog dialog, String jid) {
        this.activity = activity;
        this.dialog = dialog;
        this.jid = jid;
    }

    public void onClick(final View v) {
        // The account id falls back to "0" while the individual is not loaded. Mode 1 sends the
        // confirm press to the report branch of DetailsDialogClickListener.
        activity.showConfirmDialog(dialog, activity.individual == null ? "0" : activity.individual
                .getUserAccountId(), this.jid, "确认举报", "举报会提交你们最近的聊天记录供查证", 1);
    }
}
