/*
 * Handles the server reply to a blacklist request started from the personal space screen. It reads
 * the finished blacklistTask from the activity and shows a toast for every outcome. On success it
 * also clears relation data and reloads the space detail.
 */
package com.evvaro.chemi;

import android.app.AlertDialog;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.db.dao2.IndividualRelationListDao;
import com.evvaro.chemi.entity.IndividualRelationList.RelationType;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.view.CustomToast;

/**
 * Handles the result of blacklistTask.
 */
class BlacklistCallback implements InflateListener {

    final PersonalSpaceActivity activity;
    final AlertDialog dialog;

    BlacklistCallback(PersonalSpaceActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void doInflate() {
        // The result is read from the activity's task field, so that field must still hold the
        // task that triggered this callback.
        ResponseData response = activity.blacklistTask.getResult();
        if (response == null) {
            CustomToast.showToastMessage(activity, "该用户拉黑失败");
        } else {

            // Code 1 drops the cached friend relations and the stored black relations for the
            // signed-in account, reloads the space detail and closes the dialog. Code 2 shows the
            // server message and closes the dialog; any other code shows the message and leaves
            // the dialog open.
            if (response.getCode() == 1) {// 成功
                CustomToast.showToastMessage(activity, "拉黑成功");
                activity.relationListManager.removeIndividualRelations(AppPrefs.getAccountId(), RelationType.friend);
                IndividualRelationListDao relationListDao = IndividualRelationListDao.getInstance();
                relationListDao.deleteRelations(AppPrefs.getAccountId(), RelationType.black);

                activity.loadSpaceDetail();
                dialog.dismiss();
            } else if (response.getCode() == 2) {
                CustomToast.showToastMessage(activity, response.getMessage());
                dialog.dismiss();
            } else {
                CustomToast.showToastMessage(activity, response.getMessage());
            }
        }
    }
}
