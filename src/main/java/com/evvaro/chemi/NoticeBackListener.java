/*
 * Back listener for OfficalNoticeActivity that hands the click to onBackPressed.
 */
package com.evvaro.chemi;

import android.view.View;

class NoticeBackListener implements View.OnClickListener {
    final OfficalNoticeActivity activity;

    NoticeBackListener(OfficalNoticeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onBackPressed();
    }
}
