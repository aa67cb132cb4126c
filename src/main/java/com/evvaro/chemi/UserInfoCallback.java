package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.view.CustomToast;

/**
 * Stores the fetched individual and then loads the space detail.
 */
class UserInfoCallback implements InflateListener {
    final PersonalSpaceActivity activity;

    UserInfoCallback(PersonalSpaceActivity activity) {
        this.activity = activity;
    }

    public void doInflate() {
        // getResponseData() is used without a null check, so it must be set before this runs.
        if (activity.individualTask.getResult().getCode() == 1) {

            activity.individual = activity.individualTask.getIndividual();
            if (activity.individual != null) {
                activity.individual.setIsFull(1);
                // The individual is displayed through the handler with what 0.
                activity.handler.sendEmptyMessage(0);
            }
            // The space detail loads even when the result is null, as long as the code is 1.
            activity.loadSpaceDetail();
        } else {
            CustomToast.showToastMessage(activity, "获取用户信息失败");
        }
    }
}
