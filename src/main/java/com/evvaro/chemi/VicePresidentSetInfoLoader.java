/*
 * Stores the member info fetched by the task in the activity's roomInfo and shows its nickname in
 * nickText. If the info is missing or the nickname is empty, the text stays unchanged.
 */
package com.evvaro.chemi;

import android.text.TextUtils;

import com.evvaro.chemi.callback.InflateListener;

class VicePresidentSetInfoLoader implements InflateListener {
    final OfficalVicePresidentSetActivity activity;

    VicePresidentSetInfoLoader(OfficalVicePresidentSetActivity activity) {
        this.activity = activity;
    }

    public void doInflate() {
        activity.roomInfo = activity.memberInfoTask.getMemberInfo();

        if (activity.roomInfo != null && !TextUtils.isEmpty(activity.roomInfo.getNick())) {
            activity.nickText.setText("" + activity.roomInfo.getNick());
        }
    }
}
