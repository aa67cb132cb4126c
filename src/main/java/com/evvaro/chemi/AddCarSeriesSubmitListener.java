/*
 * Joins the car series ids held by the activity into one comma-separated string and passes it to
 * addCarSeries. When nothing is selected it shows a toast prompt instead.
 */
package com.evvaro.chemi;

import android.view.View;

import com.evvaro.chemi.entity.CarSeriesVO;
import com.evvaro.chemi.view.CustomToast;

class AddCarSeriesSubmitListener implements View.OnClickListener {
    final AddCarSeriesActivity activity;

    AddCarSeriesSubmitListener(AddCarSeriesActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Builds the string with no trailing comma: ids 3, 7 and 9 give "3,7,9", and a single id 5
        // gives "5".
        String carSeriesIds = "";
        for (int i = 0; i < this.activity.series.size(); i++) {
            if (i == this.activity.series.size() - 1) {
                carSeriesIds = String.valueOf(carSeriesIds) + this.activity.series.get(i).getCarSeriesId();
            } else {
                carSeriesIds = String.valueOf(carSeriesIds) + this.activity.series.get(i).getCarSeriesId() + ",";
            }
        }
        // Only an empty series list leaves the string empty, and that is the only case that skips
        // the submit.
        if (!"".equals(carSeriesIds)) {
            this.activity.addCarSeries(carSeriesIds);
        } else {
            CustomToast.showToastMessage(this.activity, "请选择车系");
        }
    }
}
