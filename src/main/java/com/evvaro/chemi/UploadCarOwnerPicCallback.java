/*
 * Reads the result of DrivingGroupPhotoActivity's submitTask. Code 1 logs and toasts the server
 * message. Any other code only logs it, and a null result does nothing.
 */
package com.evvaro.chemi;

import android.util.Log;
import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;

class UploadCarOwnerPicCallback implements InflateListener {

    UploadCarOwnerPicCallback(DrivingGroupPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doInflate() {
        ResponseData data = activity.submitTask.getResult();
        if (null != data) {
            // Negative and positive error codes end in the same log line, so the user sees no
            // toast for either.
            if (data.getCode() == 1) {
                Log.e("certification", data.getMessage() + "sssssssssss");
                Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
            } else if (data.getCode() < 0) {
                Log.e("DrivingGroupPhotoActivity", "Upload CarOwner pic failed: " + data.getMessage());
            } else {
                Log.e("DrivingGroupPhotoActivity", "Upload CarOwner pic failed: " + data.getMessage());
            }
        }
    }

    final DrivingGroupPhotoActivity activity;
}
