/*
 * Handles the outcome of the application submit task: a null response shows a generic failure
 * toast, code 1 shows success and closes the page, and any other code shows the server's message.
 */
package com.evvaro.chemi;

import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

/**
 * 申请的异步结果的回调
 *
 */
class NiurenApplyResultCallback implements InflateListener {
    NiurenApplyResultCallback(final NiurenApplyActivity activity) {
        this.activity = activity;
    }

    public void doInflate() {
        ResponseData data = activity.submitTask.getResponse();
        if (data == null)
            CustomToast.showToastMessage(activity, "申请牛人失败，请稍后再试！");
        else if (data.getCode() == 1) {
            CustomToast.showToastMessage(activity, "申请牛人成功");
            activity.finish();
        } else {
            // Other codes keep the page open so the user can try again.
            Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    final NiurenApplyActivity activity;
}
