/*
 * Reports the outcome of the subscribe task on the add-car-series screen as a toast once the
 * task's result is ready.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

class AddCarSeriesCallback2 implements InflateListener {
    final AddCarSeriesActivity activity;

    AddCarSeriesCallback2(AddCarSeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doInflate() {
        ResponseData data = this.activity.subscribeTask.getResult();
        if(data != null) {
            // Both branches show the server's message, so success and failure read the same to the
            // user.
            if(data.getCode() == 1) {
                CustomToast.showToastMessage(this.activity, data.getMessage());
            } else {
                CustomToast.showToastMessage(this.activity, data.getMessage());
            }
        } else {
            CustomToast.showToastMessage(this.activity, "未知错误!");
        }

    }
}
