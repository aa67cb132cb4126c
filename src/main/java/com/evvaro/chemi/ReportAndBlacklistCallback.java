package com.evvaro.chemi;

import android.app.AlertDialog;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

/**
 * Handles the report result; on success it goes on to blacklist the reported account.
 */
class ReportAndBlacklistCallback implements InflateListener {
    final PersonalSpaceActivity activity;
    final AlertDialog dialog;
    final String accountId;

    ReportAndBlacklistCallback(PersonalSpaceActivity activity, AlertDialog dialog, String accountId) {
        this.activity = activity;
        this.dialog = dialog;
        this.accountId = accountId;
    }

    public void doInflate() {
        ResponseData response = activity.reportTask.getResult();
        // response is a ResponseData, so the empty-string comparison never matches and only null
        // leads to the failure toast.
        if (response != null && !"".equals(response)) {

            if (response.getCode() == 1) {// 成功
                // The blacklist request is started before this dialog is dismissed.
                activity.blacklist(this.dialog, accountId);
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
