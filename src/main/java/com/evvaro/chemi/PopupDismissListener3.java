/*
 * Hides the share layer whenever the share popup it is attached to is dismissed, however the popup
 * is closed.
 */
package com.evvaro.chemi;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener3 implements PopupWindow.OnDismissListener {
    final OfficakEditQunZiliaoActivity activity;

    PopupDismissListener3(OfficakEditQunZiliaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.activity.shareLayout.setVisibility(View.GONE);
    }
}
