/*
 * Stores the individual fetched by individualTask on the details activity, or shows a toast when
 * the fetch code is not 1.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.view.CustomToast;

class DetailsUserInfoCallback implements InflateListener {

    final PersondetailsTwoActivity activity;

    DetailsUserInfoCallback(PersondetailsTwoActivity activity) {
        this.activity = activity;
    }

    public void doInflate() {
        if (activity.individualTask.getResult().getCode() == 1) {
            activity.individual = activity.individualTask.getIndividual();
            if (activity.individual != null) {
                // The fetched record is flagged as full.
                activity.individual.setIsFull(1);
            }
        } else {
            CustomToast.showToastMessage(activity, "获取用户信息失败");
        }
    }
}
