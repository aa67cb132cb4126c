/*
 * Hides the activity's overlay layout whenever the popup closes, however the dismissal was
 * triggered.
 */
package com.evvaro.chemi;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 消失事件
 *
 */
class NiurenMainDismissListener implements PopupWindow.OnDismissListener {

    NiurenMainDismissListener(final NiurenNiuyuMainActivity activity) {
        this.activity = activity;
    }

    public void onDismiss() {
        activity.overlayLayout.setVisibility(View.GONE);
    }

    private final NiurenNiuyuMainActivity activity;
}
