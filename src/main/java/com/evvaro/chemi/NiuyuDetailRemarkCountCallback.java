/*
 * Reads the remark count from the info detail response, stores it on the activity and shows it in
 * the comment count view.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;

class NiuyuDetailRemarkCountCallback implements InflateListener {
    final NiuyuDetailActivity activity;

    NiuyuDetailRemarkCountCallback(NiuyuDetailActivity activity) {
        this.activity = activity;
    }

    public void doInflate() {
        ResponseData response = this.activity.infoDetailTask.getResponse();
        if (response != null) {
            this.activity.remarkCount = (Integer) response.get("remarkCount");
            // A count of 5 is displayed as "5评".
            this.activity.commentCountView.setText(this.activity.remarkCount + "评");
        }
    }
}
