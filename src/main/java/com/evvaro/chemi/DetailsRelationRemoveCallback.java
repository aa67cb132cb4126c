/*
 * Handles the unfollow reply that DetailsBlacklistConfirmListener starts. A null reply shows a
 * network toast.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.IndividualRelationList.RelationType;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.view.CustomToast;

class DetailsRelationRemoveCallback implements InflateListener {

    final DetailsBlacklistConfirmListener parent;

    DetailsRelationRemoveCallback(DetailsBlacklistConfirmListener parent) {
        this.parent = parent;
    }

    public void doInflate() {
        ResponseData response = parent.activity.unfollowTask.getResult();
        if (response == null) {
            CustomToast.showToastMessage(parent.activity, " 网络有问题，请稍后再试");
        } else {
            // For any non-null reply, whatever its code, the cached friend relations of the
            // signed-in account are cleared before handleFollowResult runs.
            parent.activity.relationListManager.removeIndividualRelations(AppPrefs.getAccountId(), RelationType.friend);
            parent.activity.handleFollowResult(response);
        }
    }
}
