/*
 * Reads the result of DrivingGroupPhotoActivity's uploadTask. Code 1 toasts the server message,
 * any other code is only logged, and a null result is ignored.
 */
package com.evvaro.chemi;

import android.util.Log;
import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;

class UploadMorePicsCallback2 implements InflateListener {

    UploadMorePicsCallback2(DrivingGroupPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doInflate() {
        ResponseData data = activity.uploadTask.getResult();
        if (null != data) {
            // The user gets feedback only on success. Failures reach the log alone, whether their
            // code is negative or positive.
            if (data.getCode() == 1) {
                Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
            } else if (data.getCode() < 0) {
                Log.e("DrivingGroupPhotoActivity", "Upload more pics failed: " + data.getMessage());
            } else {
                Log.e("DrivingGroupPhotoActivity", "Upload more pics failed: " + data.getMessage());
            }
        }
    }

    final DrivingGroupPhotoActivity activity;
}
