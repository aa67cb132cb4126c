/*
 * Hides the mask layout of EditQunZiliaoActivity whenever the popup it is attached to is
 * dismissed, however that happens.
 */
package com.evvaro.chemi;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    PopupDismissListener(EditQunZiliaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.maskLayout.setVisibility(View.GONE);
    }

    final EditQunZiliaoActivity activity;
}
