/*
 * When the popup closes, hides the activity's bottom bar and resets the more icon to its group
 * photo selector drawable.
 */
package com.evvaro.chemi;

import android.view.View;
import android.widget.PopupWindow;

class PhonePopupDismissListener implements PopupWindow.OnDismissListener {
    final OfficalPhoneActivity activity;

    PhonePopupDismissListener(OfficalPhoneActivity activity) {
        this.activity = activity;
    }

    public void onDismiss() {
        activity.bottomBar.setVisibility(View.GONE);
        activity.moreIcon.setImageResource(R.drawable.bar_groupphoto_selector);
    }
}
