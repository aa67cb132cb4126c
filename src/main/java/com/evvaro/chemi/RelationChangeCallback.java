/*
 * Handles the follow reply that RelationChangeClickListener starts.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

class RelationChangeCallback implements InflateListener {
    final RelationChangeClickListener parent;

    RelationChangeCallback(RelationChangeClickListener parent) {
        this.parent = parent;
    }

    public void doInflate() {
        // followTask is read through parent's activity, where the listener stored it before
        // calling execute.
        ResponseData response = parent.activity.followTask.getResult();
        if (response == null) {
            CustomToast.showToastMessage(parent.activity, " 网络有问题，请稍后再试");
        } else
            parent.activity.handleFollowResult(response);
    }
}
