/*
 * Handles the reply to the blacklist request made from the person details screen. It shows a toast
 * for every outcome and dismisses the confirm dialog on codes 1 and 2 only.
 */
package com.evvaro.chemi;

import android.app.AlertDialog;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.db.dao2.IndividualRelationListDao;
import com.evvaro.chemi.entity.IndividualRelationList.RelationType;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.view.CustomToast;

class BlacklistCallback2 implements InflateListener {

    final PersondetailsTwoActivity activity;
    final AlertDialog dialog;

    BlacklistCallback2(PersondetailsTwoActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
        return;
    }

    @Override
    public void doInflate() {
        ResponseData rData = activity.blacklistTask.getResult();
        if (rData == null) {// 拉黑失败
            CustomToast.showToastMessage(activity, "该用户拉黑失败");
        } else if (rData.getCode() == 1) {// 拉黑成功
            CustomToast.showToastMessage(activity, "拉黑成功");

            // 将该用户从好友列表中删除
            PersondetailsTwoActivity.relationListManager.removeIndividualRelations(AppPrefs.getAccountId(), RelationType.friend);
            // On code 1 the current account's friend relations are removed from the shared
            // relation manager and its stored black relations are deleted through the DAO before
            // the dialog closes.
            IndividualRelationListDao.getInstance().deleteRelations(AppPrefs.getAccountId(),
                    RelationType.black);
            dialog.dismiss();
        } else if (rData.getCode() == 2) {
            CustomToast.showToastMessage(activity, rData.getMessage());
            dialog.dismiss();
        } else {
            // Any other code shows the server's message but leaves the dialog open.
            CustomToast.showToastMessage(activity, rData.getMessage());
        }
    }

}
