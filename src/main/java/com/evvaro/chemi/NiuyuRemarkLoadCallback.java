/*
 * Appends a loaded page of remarks to the activity's list and asks the handler to refresh the
 * adapter.
 */
package com.evvaro.chemi;

import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;

import java.util.List;

class NiuyuRemarkLoadCallback implements InflateListener {
    private ResponseData response;
    final NiuyuRemarkActivity activity;

    NiuyuRemarkLoadCallback(NiuyuRemarkActivity activity) {
        this.activity = activity;
    }

    public void doInflate() {
        this.response = this.activity.remarkListTask.getResponse();
        if (this.response != null) {
            // A code other than 1, or missing data, shows the server's message and skips the
            // refresh.
            if (this.response.getCode() != 1 || this.response.getData() == null) {
                Toast.makeText(this.activity, this.response.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            List remarkList = (List) this.response.getData().get("remarkList");
            // New remarks are added after the existing ones rather than replacing them. Message 0
            // is posted even when no remarks arrived.
            if (remarkList != null && remarkList.size() > 0) {
                this.activity.remarks.addAll(remarkList);
            }
            this.activity.handler.sendEmptyMessage(0);
        }
    }
}
