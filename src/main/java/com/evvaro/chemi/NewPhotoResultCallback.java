/*
 * Runs when the upload task finishes: only a non-null response with code 1 closes the page via
 * onBackPressed; a null response or any other code leaves the page as it is.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;

/**
 * 发表图片异步请求回调
 *
 */
class NewPhotoResultCallback implements InflateListener {

    NewPhotoResultCallback(final NewPhoteActivity activity) {
        this.activity = activity;
    }

    public void doInflate() {
        ResponseData data = activity.uploadTask.getResponse();
        if (data != null)
            if (data.getCode() == 1) {
                activity.onBackPressed();
            }
    }

    private final NewPhoteActivity activity;
}
