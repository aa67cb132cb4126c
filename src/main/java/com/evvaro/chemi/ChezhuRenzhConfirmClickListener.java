/*
 * Confirm button of the vehicle picker popup. If a vehicle is chosen (vehicleId above 0), it opens
 * ChezhuRenzhTwoActivity for a result with request code 2, passing type and vehicleId. Otherwise
 * it shows a toast. The popup is dismissed in both cases.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;

import com.evvaro.chemi.view.CustomToast;

class ChezhuRenzhConfirmClickListener implements View.OnClickListener {

    final ChezhuRenzhActivity activity;

    ChezhuRenzhConfirmClickListener(ChezhuRenzhActivity renzhActivity) {
        activity = renzhActivity;
    }

    public void onClick(View view) {
        if (activity.vehicleId > 0) {
            Intent intent = new Intent();
            intent.setClass(activity, ChezhuRenzhTwoActivity.class);
            intent.putExtra("type", activity.type);
            intent.putExtra("vehicleId", activity.vehicleId);
            activity.startActivityForResult(intent, 2);
        } else {
            CustomToast.showToastMessage(activity, "\u8bf7\u9009\u62e9\u7231\u8f66\uff01");
        }
        (activity.popupDialog).dismiss();
    }
}
