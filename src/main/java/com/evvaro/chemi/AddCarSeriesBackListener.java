/*
 * Click handler that routes a tap on the add-car page's back control through the activity's normal
 * back handling, onBackPressed.
 */
package com.evvaro.chemi;

import android.view.View;

/**
 * 添加爱车页面返回
 *
 */
class AddCarSeriesBackListener implements View.OnClickListener {

    AddCarSeriesBackListener(final AddCarSeriesActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onBackPressed();
    }

    private final AddCarSeriesActivity activity;
}
