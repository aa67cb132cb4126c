/*
 * Handles the unfollow reply that RelationChangeClickListener starts. A null reply shows a network
 * toast.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.IndividualRelationList.RelationType;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.view.CustomToast;

class RelationRemoveCallback implements InflateListener {
    final RelationChangeClickListener parent;

    RelationRemoveCallback(RelationChangeClickListener parent) {
        this.parent = parent;
    }

    public void doInflate() {
        ResponseData response = parent.activity.unfollowTask.getResult();
        if (response == null) {
            CustomToast.showToastMessage(parent.activity, " 网络有问题，请稍后再试");
        } else {
            // For any non-null reply, the cached friend relations of the signed-in account are
            // cleared before handleFollowResult runs.
            parent.activity.relationListManager.removeIndividualRelations(AppPrefs.getAccountId(), RelationType.friend);
            parent.activity.handleFollowResult(response);
        }
    }
}
