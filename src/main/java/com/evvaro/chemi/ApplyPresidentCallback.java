/*
 * Turns the president-application task's result into user feedback: success closes the screen, and
 * other results only show a toast.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

class ApplyPresidentCallback implements InflateListener {
    final OfficalApplyPresidentActivity activity;

    ApplyPresidentCallback(OfficalApplyPresidentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doInflate() {
        ResponseData data = this.activity.applyTask.getResult();
        if(data != null) {
            // Code 1 is success, so a fixed confirmation is shown and the activity finishes.
            if(data.getCode() == 1) {
                CustomToast.showToastMessage(this.activity, "提交申请成功，请等待审核！");
                this.activity.finish();
            } else {
                CustomToast.showToastMessage(this.activity, data.getMessage());
            }
        } else {
            // With no result there is no server message, so a fixed failure text is shown instead.
            CustomToast.showToastMessage(this.activity, "提交申请失败！");
        }

    }
}
