/*
 * Stores the member info fetched by the task in the activity's currentOwner and shows its nickname
 * in nickText. If the info is missing or the nickname is empty, the text stays unchanged.
 */
package com.evvaro.chemi;

import android.text.TextUtils;

import com.evvaro.chemi.callback.InflateListener;

class PresidentSetInfoLoader implements InflateListener {
    final OfficalPresidentSetActivity activity;

    PresidentSetInfoLoader(OfficalPresidentSetActivity activity) {
        this.activity = activity;
    }

    public void doInflate() {
        activity.currentOwner = activity.memberInfoTask.getMemberInfo();

        if (activity.currentOwner != null && !TextUtils.isEmpty(activity.currentOwner.getNick())) {
            activity.nickText.setText("" + activity.currentOwner.getNick());
        }
    }
}
