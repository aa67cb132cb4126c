/*
 * Handles a finished invite task. It reads the result from the adapter's inviteTask and shows the
 * server message; on code 1 it first tells the adapter's inviteListener the individual's room id.
 */
package com.evvaro.chemi.adapter;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

class InviteTaskCallback implements InflateListener {

    final InviteClickListener clickListener;

    InviteTaskCallback(InviteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void doInflate() {
        ResponseData response = clickListener.adapter.inviteTask.getResult();
        // A null response shows a fixed error text instead of a server message.
        if (response != null) {
            if (response.getCode() == 1) {
                clickListener.adapter.inviteListener.onInvited(clickListener.individual.getRoomId());
                CustomToast.showToastMessage(clickListener.adapter.context, response.getMessage());
            } else {
                CustomToast.showToastMessage(clickListener.adapter.context, response.getMessage());
            }
        } else {
            CustomToast.showToastMessage(clickListener.adapter.context, "未知错误");
        }
    }

}
