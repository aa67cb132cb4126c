/*
 * Back listener for OfficalMemberSetActivity that hands the click to onBackPressed.
 */
package com.evvaro.chemi;

import android.view.View;

class MemberSetBackListener implements View.OnClickListener {
    final OfficalMemberSetActivity activity;

    MemberSetBackListener(OfficalMemberSetActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onBackPressed();
    }
}
