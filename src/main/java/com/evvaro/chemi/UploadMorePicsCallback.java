package com.evvaro.chemi;

import android.util.Log;
import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;

/**
 * Reports the group upload: code 1 shows the server message; any other code only logs it; a null
 * reply is ignored.
 */
class UploadMorePicsCallback implements InflateListener {

    final ChezhuRenzhTwoActivity activity;

    UploadMorePicsCallback(ChezhuRenzhTwoActivity twoActivity) {
        activity = twoActivity;
    }

    public void doInflate() {
        ResponseData response = ((activity.groupUploadTask).getResult());
        if (response != null) {
            if (response.getCode() == 1) {
                Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
            } else if (response.getCode() < 0) {
                Log.e("ChezhuRenzhActivity", "Upload more pics failed: " + response.getMessage());
            } else {
                Log.e("ChezhuRenzhActivity", "Upload more pics failed: " + response.getMessage());
            }
        }
    }
}
