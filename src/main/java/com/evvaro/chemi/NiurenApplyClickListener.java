/*
 * Apply button on the expert application page; a click hands off to the activity's submit method.
 */
package com.evvaro.chemi;

import android.view.View;

/**
 * 提交申请
 *
 */
class NiurenApplyClickListener implements View.OnClickListener {

    NiurenApplyClickListener(final NiurenApplyActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.submit();
    }

    private final NiurenApplyActivity activity;
}
