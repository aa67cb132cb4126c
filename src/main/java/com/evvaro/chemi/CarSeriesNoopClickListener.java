/*
 * Click listener for the car-series screen whose onClick performs no action; it only holds a
 * reference to the activity.
 */
package com.evvaro.chemi;

import android.view.View;

class CarSeriesNoopClickListener implements View.OnClickListener {
    final CarSeriesActivity activity;

    CarSeriesNoopClickListener(CarSeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 无实际操作
    }
}
