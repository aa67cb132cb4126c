/*
 * Shows a toast telling whether subscribing to the author worked, based on the subscribe task's
 * result.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

class NiuyuDetailSubscribeCallback implements InflateListener {
    final NiuyuDetailActivity activity;

    NiuyuDetailSubscribeCallback(NiuyuDetailActivity activity) {
        this.activity = activity;
    }

    public void doInflate() {
        ResponseData response = this.activity.subscribeTask.getResult();
        if (response != null) {
            // Code 1 counts as success and any other code as failure; a null result shows nothing.
            if (response.getCode() == 1) {
                CustomToast.showToast(this.activity, "订阅成功");
            } else {
                CustomToast.showToast(this.activity, "订阅失败");
            }
        }
    }
}
