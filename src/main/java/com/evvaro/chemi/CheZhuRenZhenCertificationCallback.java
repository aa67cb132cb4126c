/*
 * Handles the certification upload reply. Code 1 shows the server message, sets result code 2 and
 * closes the activity; any other code shows the message in a CustomToast and leaves the screen
 * open.
 */
package com.evvaro.chemi;

import android.util.Log;
import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

class CheZhuRenZhenCertificationCallback implements InflateListener {

    final CheZhuRenZhenActivity activity;

    CheZhuRenZhenCertificationCallback(CheZhuRenZhenActivity renZhenActivity) {
        activity = renZhenActivity;
    }

    public void doInflate() {
        ResponseData response = activity.uploadTask.getResult();
        // A null reply gives no feedback and keeps the activity open.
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
