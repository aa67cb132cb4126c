/*
 * Handles the reply from the single-photo certification upload. Code 1 shows the server message,
 * sets result code 2, which the picker screen requested with request code 2, and finishes. Any
 * other code shows the message in a CustomToast.
 */
package com.evvaro.chemi;

import android.util.Log;
import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

class ChezhuRenzhTwoCertificationCallback implements InflateListener {

    final ChezhuRenzhTwoActivity activity;

    ChezhuRenzhTwoCertificationCallback(ChezhuRenzhTwoActivity twoActivity) {
        activity = twoActivity;
    }

    public void doInflate() {
        ResponseData response = activity.singleUploadTask.getResult();
        // A null reply shows nothing and leaves the activity open.
        if (response != null) {
            if (response.getCode() == 1) {
                Log.e("certification", response.getMessage() + "sssssssssss");
                Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
                activity.setResult(2);
                activity.finish();
            } else {
                CustomToast.showToastMessage(activity, response.getMessage());
            }
        }
    }
}
