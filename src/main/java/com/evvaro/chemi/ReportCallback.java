/*
 * Handles the report reply on the details screen and shows a toast for each outcome.
 */
package com.evvaro.chemi;

import android.app.AlertDialog;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

/**
 * Reads the report reply from reportTask; on success it goes on to the blacklist request for jid.
 */
class ReportCallback implements InflateListener {

    final PersondetailsTwoActivity activity;
    final AlertDialog dialog;
    final String jid;

    ReportCallback(PersondetailsTwoActivity activity, AlertDialog dialog, String jid) {
        this.activity = activity;
        this.dialog = dialog;
        this.jid = jid;
    }

    public void doInflate() {
        ResponseData response = activity.reportTask.getResult();
        // A null reply shows the generic "report and blacklist failed" toast.
        if (response != null && !"".equals(response)) {

            if (response.getCode() == 1) {// 成功
                // Code 1 starts the blacklist request with the same dialog before closing it, then
                // shows the server message. Any other code only shows the message.
                activity.blacklist(this.dialog, jid);
                dialog.dismiss();
                CustomToast.showToastMessage(activity, response.getMessage());
            } else {
                CustomToast.showToastMessage(activity, response.getMessage());
            }
        } else {
            CustomToast.showToastMessage(activity, "举报并拉黑失败!");
        }
    }
}
