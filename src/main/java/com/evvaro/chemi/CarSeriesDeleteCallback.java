/*
 * Handles the result of the unsubscribe task for one car series in AddCarSeriesActivity. When the
 * server code is 1, it removes that series from the activity's list and sends message 0 to the
 * activity's handler. Any other code only shows the server's message as a toast.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.CarSeriesVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

class CarSeriesDeleteCallback implements InflateListener {
    final AddCarSeriesActivity activity;
    final CarSeriesVO carSeries;

    CarSeriesDeleteCallback(AddCarSeriesActivity activity, CarSeriesVO carSeries) {
        this.activity = activity;
        this.carSeries = carSeries;
    }

    public void doInflate() {
        ResponseData data = activity.unsubscribeTask.getResult();

        if (data != null) {
            if (data.getCode() == 1) {
                CustomToast.showToastMessage(activity, data.getMessage());
                activity.series.remove(carSeries);
                activity.handler.sendEmptyMessage(0);
            } else {
                CustomToast.showToastMessage(activity, data.getMessage());
            }
        } else {
            // A null result has no server message to show, so a fixed error text is used instead.
            CustomToast.showToastMessage(activity, "未知错误!");
        }
    }
}
