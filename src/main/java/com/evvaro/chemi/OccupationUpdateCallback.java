/*
 * Reacts when the occupation submit task finishes. A success code shows a toast and closes the
 * screen, and other codes show or log the server message. A missing response shows a failure
 * toast.
 */
package com.evvaro.chemi;

import android.util.Log;
import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

class OccupationUpdateCallback implements InflateListener {
    final PersonalInfoOccupationActivity activity;

    OccupationUpdateCallback(PersonalInfoOccupationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doInflate() {
        // A null result skips every code check and takes the final branch instead.
        ResponseData responseData = activity.submitTask.getResult();
        if (responseData != null) {
            // Code 1 finishes the activity. Negative codes show a long toast,
            // positive codes are only logged, and code 0 does nothing.
            if (responseData.getCode() == 1) {
                CustomToast.showToastMessage(activity,
                        "\u66F4\u65B0\u6210\u529F\uFF01");
                // finish runs only on code 1, so any other code leaves the user on the form.
                activity.finish();
            } else if (responseData.getCode() < 0)
                Toast.makeText(activity, responseData.getMessage(), Toast.LENGTH_LONG)
                        .show();
            else if (responseData.getCode() > 0)
                Log.e("chemi",
                        (new StringBuilder(
                                "\u6CE8\u610F\uFF01\uFF01\uFF01 -\u300B "))
                                .append(responseData.getMessage()).toString());
        } else {
            CustomToast.showToastMessage(activity, "\u66F4\u65B0\u5931\u8D25\uFF01");
        }
    }

}
