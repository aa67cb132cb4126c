package com.evvaro.chemi;

import android.util.Log;
import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

/**
 * Reports the occupation update result and closes the screen only on success.
 */
class OccupationUpdateCallback implements InflateListener {
    final PersonalInfoOccupationActivity activity;

    OccupationUpdateCallback(PersonalInfoOccupationActivity personalinfooccupationactivity) {
        activity = personalinfooccupationactivity;
    }

    @Override
    public void doInflate() {
        ResponseData responsedata = activity.submitTask.getResult();
        if (responsedata != null) {
            // Code 1 finishes the activity. Negative codes show a long toast (duration 1),
            // positive codes are only logged, and code 0 does nothing.
            if (responsedata.getCode() == 1) {
                CustomToast.showToastMessage(activity,
                        "\u66F4\u65B0\u6210\u529F\uFF01");
                activity.finish();
            } else if (responsedata.getCode() < 0)
                Toast.makeText(activity, responsedata.getMessage(), Toast.LENGTH_LONG)
                        .show();
            else if (responsedata.getCode() > 0)
                Log.e("chemi",
                        (new StringBuilder(
                                "\u6CE8\u610F\uFF01\uFF01\uFF01 -\u300B "))
                                .append(responsedata.getMessage()).toString());
        } else {
            // A null result shows a failure toast and keeps the screen open.
            CustomToast.showToastMessage(activity, "\u66F4\u65B0\u5931\u8D25\uFF01");
        }
    }

}
