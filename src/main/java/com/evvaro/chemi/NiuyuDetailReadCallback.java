/*
 * Handles the reply to the mark-as-read request. It records the post creator's account id from the
 * response and logs whether the read succeeded.
 */
package com.evvaro.chemi;

import android.util.Log;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;

class NiuyuDetailReadCallback implements InflateListener {
    final NiuyuDetailActivity activity;

    NiuyuDetailReadCallback(NiuyuDetailActivity activity) {
        this.activity = activity;
    }

    public void doInflate() {
        ResponseData response = this.activity.infoLoadTask.getResponse();
        if (response != null) {
            // The id is taken before the code check, so it is stored even when the read itself
            // fails.
            this.activity.selectedIndex = (Integer) response.get("creatorAccountId");
            if (response.getCode() == 1) {
                Log.e("NiuyuDetailActivity", "已阅读");
            } else {
                Log.e("NiuyuDetailActivity", "阅读牛语： " + response.getMessage());
            }
        }
    }
}
