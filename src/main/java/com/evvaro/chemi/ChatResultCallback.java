/*
 * Shows the server's message as a toast when the enter-room task reports code 1; any other result,
 * including null, shows nothing.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

class ChatResultCallback implements InflateListener {
    final OfficalGroupChatActivity activity;

    ChatResultCallback(OfficalGroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doInflate() {
        ResponseData data = this.activity.enterTask.getResult();
        if(data != null && data.getCode() == 1) {
            CustomToast.showToastMessage(this.activity, data.getMessage());
        }

    }
}
