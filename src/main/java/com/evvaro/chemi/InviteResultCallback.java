/*
 * Reports the outcome of the invite task: code 1 shows a success toast and closes the invite
 * screen, and any other code shows a failure toast and leaves the screen open.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

class InviteResultCallback implements InflateListener {

    final InviteNewMembersActivity activity;
    InviteResultCallback(InviteNewMembersActivity inviteNewMembersActivity) {
        this.activity = inviteNewMembersActivity;
    }

    @Override
    public void doInflate() {
        ResponseData resp = activity.inviteTask.getResult();
        if (resp.getCode() == 1) {
            CustomToast.showToastMessage(activity, "邀请成功");
            activity.finish();
        } else {
            CustomToast.showToastMessage(activity, "邀请失败");
        }
    }
}
